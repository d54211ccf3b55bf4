package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's JNI bridge. */
public class FlutterJNI {
    /** Whether the engine renders platform views through SurfaceControl; set by the host. */
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }

    /** Lines the engine's native-library loader logged, oldest first. */
    public static final java.util.List<String> loaderLog = new java.util.ArrayList<>();

    /** Log sink of the native-library loader. */
    public static void a(String message) {
        synchronized (loaderLog) {
            loaderLog.add(message);
        }
        android.util.Log.i("FlutterJNI", message);
    }
}
