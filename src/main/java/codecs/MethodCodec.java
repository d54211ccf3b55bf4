/*
 * Declares both directions of method traffic: decoding incoming calls and encoding their success
 * or error replies. The two-argument error overload differs from the three-argument one by
 * carrying a stack trace instead of caller-chosen details.
 */
package codecs;

import java.nio.ByteBuffer;

import app.keyset.KeysetManager;

/**
 * Turns method calls and their results into bytes. A decoded call is a KeysetManager whose
 * target is the method name and whose extra holds the arguments.
 */
public interface MethodCodec {
    KeysetManager decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** The envelope of a handler that threw: code "error", its message, no details, its stack trace. */
    ByteBuffer encodeErrorEnvelope(String message, String stacktrace);
}
