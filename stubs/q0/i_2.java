package q0;

/** Stand-in for the engine's attribute-kind switch map: 0 spell-out, 1 locale. */
public final class i_2 {
    private i_2() {
    }

    public static int b(Object kind) {
        return ((io.flutter.view.StringAttribute.StringAttributeType) kind).ordinal();
    }
}
