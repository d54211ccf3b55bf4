/*
 * Holds one shared ParserFactory constant, an anonymous class that overrides nothing and so keeps
 * every interface default; the private constructor blocks instances.
 */
package parsing;

import selection.ParserFactory;

public final class ParserFactories {
    /** Parses no subtitle format: streams keep their subtitles unparsed. */
    public static final ParserFactory DEFAULT = new ParserFactory() {
    };

    private ParserFactories() {
    }
}
