package q0;

/** Stand-in for the engine's attribute-kind switch map: 0 spell-out, 1 locale. */
public final class AttributeKindSwitchMap {
    private AttributeKindSwitchMap() {
    }

    public static int caseOf(Object kind) {
        return ((io.flutter.view.StringAttribute.StringAttributeType) kind).ordinal();
    }
}
