package rendering;

/** Stand-in for the Flutter embedding's render surface view: holds the attached renderer. */
public class RendererHolder {
    public io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
}
