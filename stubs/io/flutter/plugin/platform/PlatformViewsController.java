package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

/** Stand-in for the Flutter embedding's platform-views controller: flutterJNI is its engine bridge. */
public class PlatformViewsController {
    public FlutterJNI flutterJNI;
}
