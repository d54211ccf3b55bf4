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

    /**
     * The engine's start-up load of libflutter through its native-library loader (a type-13
     * SecureStoreHelper): the system loader first; when that fails, the copy in the loader's
     * fallback file, logged through the loader.
     */
    public static void loadLibrary(android.content.Context context, app.util.SecureStoreHelper loader) {
        try {
            System.loadLibrary("flutter");
        } catch (UnsatisfiedLinkError e) {
            java.io.File file = loader.getOutputFile(context);
            loader.logFormatted("%s (%s) was not loaded normally, re-linking from %s", "flutter", e.getMessage(), file);
            System.load(file.getAbsolutePath());
        }
    }

    /** Log sink of the native-library loader. */
    public static void a(String message) {
        synchronized (loaderLog) {
            loaderLog.add(message);
        }
        android.util.Log.i("FlutterJNI", message);
    }
}
