package io.flutter.view;

/** Stand-in for the engine's locale attribute: locale is the language tag. */
public final class LocaleStringAttribute extends StringAttribute {
    public final String locale;

    public LocaleStringAttribute(int start, int end, String locale) {
        super(start, end, StringAttributeType.LOCALE);
        this.locale = locale;
    }
}
