package h8;

/**
 * Stand-in for the engine's native-library parts and its task queue: kind 10 is the system
 * library loader, kind 9 the installer that copies a library out of the APK.
 */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
