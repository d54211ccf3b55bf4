package app.util;

/** A serialized key or parameters object, as handed to the parsers. */
public interface Serialization {
}
