package rendering;

/** Stand-in for the Flutter embedding's RenderSurface: a surface the renderer attaches to. */
public interface RendererTarget {
    void setRenderer(io.flutter.embedding.engine.renderer.FlutterRenderer renderer);

    void clearRenderer();

    void onReset();
}
