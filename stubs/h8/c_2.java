package h8;

/**
 * Stand-in for the engine's native-library parts and its task queue: kind 10 loads a library
 * from the system, kind 9 installs one out of the APK (not possible here, so it refuses).
 */
public final class c_2 {
    public final int a;

    public c_2(int kind) {
        this.a = kind;
    }

    public void load(String library) {
        if (a == 9) {
            throw new UnsatisfiedLinkError("no APK to install " + library + " from");
        }
        System.loadLibrary(library);
    }
}
