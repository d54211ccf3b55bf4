package b8;

/** The SDK logger under its shrunk name: b.m is an error, b.i a warning, b.v a verbose line. */
public final class z_2 {
    public static final z_2 b = new z_2();

    private z_2() {
    }

    public void m(String message, Throwable error) {
        purchases.LogConfig.handler.error(message, error);
    }

    public void i(String tag, String message) {
        purchases.LogConfig.handler.warn(tag, message);
    }

    public void v(String tag, String message) {
        purchases.LogConfig.handler.verbose(tag, message);
    }
}
