package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

/** Stand-in for the Flutter embedding's platform-views controller; e is its engine bridge. */
public class r_2 {
    public FlutterJNI e;
}
