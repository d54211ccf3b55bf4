package app.util;

/** Serialized form of key parameters; its class keys the parameters parsers. */
public class ProtoParametersSerialization {
}
