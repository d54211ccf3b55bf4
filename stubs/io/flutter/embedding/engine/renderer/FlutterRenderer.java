package io.flutter.embedding.engine.renderer;

/** Stand-in for the Flutter engine's FlutterRenderer; only handed to render surfaces. */
public class FlutterRenderer {
}
