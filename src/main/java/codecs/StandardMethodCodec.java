/*
 * Builds method-call and reply envelopes on top of the shared message codec's writeValue and
 * readValue. Encoders write a flag byte or a method name followed by values; decoders read the
 * same sequence and reject a buffer with bytes left over. decodeMethodCall serves the receiving
 * side and decodeEnvelope the calling side, so each encoder here has a matching decoder.
 */
package codecs;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.keyset.KeysetManager;

/**
 * Flutter's standard method format over the standard message format: a call is the method name
 * then the arguments; a reply envelope is 0 + result, or 1 + code, message, details (+ stack
 * trace).
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(String method, Object arguments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        messageCodec.writeValue(out, method);
        messageCodec.writeValue(out, arguments);
        // Unlike encodeMessage, null arguments are still written as a NULL value, so a call always
        // holds two values.
        return StandardMessageCodec.wrap(out);
    }

    /** Kind 13 is a decoded call: target = method name, extra = arguments. */
    @Override
    public KeysetManager decodeMethodCall(ByteBuffer message) {
        // Both values are read before the check, so a non-String name still consumes the arguments
        // before the call is rejected.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        // A call whose name is not a String, or that has trailing bytes, is reported as corrupted.
        if (method instanceof String && !message.hasRemaining()) {
            return new KeysetManager(method, 13, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Flag 0 marks success; decodeEnvelope branches on this first byte.
        out.write(0);
        messageCodec.writeValue(out, result);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        messageCodec.writeValue(out, code);
        messageCodec.writeValue(out, message);
        messageCodec.writeValue(out, details);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String message, String stacktrace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        // The fixed code "error" and null details come before the stack trace; decodeEnvelope
        // reads that fourth value and discards it.
        messageCodec.writeValue(out, "error");
        messageCodec.writeValue(out, message);
        messageCodec.writeValue(out, null);
        messageCodec.writeValue(out, stacktrace);
        return StandardMessageCodec.wrap(out);
    }

    /** The caller's side: the result of a success envelope, or a FlutterException for an error one. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            Object details = messageCodec.readValue(envelope);
            // The stack trace is optional: present in the two-argument form and absent in the
            // three-argument one; either way only code, message and details reach the exception.
            if (envelope.hasRemaining()) {
                messageCodec.readValue(envelope);
            }
            // A null message is allowed but the code must be a String; any other shape, or
            // trailing bytes, falls through to the corrupted error.
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new FlutterException((String) code, (String) message, details);
            }
        }
        // Reached for an unknown flag, a success envelope with trailing bytes, or a malformed
        // error envelope.
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
