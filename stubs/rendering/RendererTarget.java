package rendering;

/** Stand-in for the Flutter embedding's RenderSurface: a surface the renderer attaches to. */
public interface RendererTarget {
    void setRenderer(io.flutter.embedding.engine.renderer.j_2 renderer);

    void clearRenderer();

    void onReset();
}
