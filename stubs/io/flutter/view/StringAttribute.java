package io.flutter.view;

/** Stand-in for an accessibility string attribute of the engine: start..end range of the given type. */
public class StringAttribute {
    public enum StringAttributeType { SPELLOUT, LOCALE }

    public final int start;
    public final int end;
    public final StringAttributeType type;

    public StringAttribute(int start, int end, StringAttributeType type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }
}
