/*
 * Round-trips traffic through the in-process messenger. It checks method-call dispatch, the three
 * reply kinds (success, error and not implemented), plain message channels, and the byte layout of
 * the standard message codec. The call helper encodes a method call, sends it on a named channel
 * and decodes the reply envelope. A null reply becomes a marker string and an error envelope
 * becomes a FlutterException.
 */
package app.keyset;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import activity.BaseActivity;
import app.platform.handlers.PlatformMethodHandler;
import channel.ChannelHandler;
import codecs.*;
import registry.MessageChannel;
import results.ResultWrapper;

@RunWith(RobolectricTestRunner.class)
public class ChannelDispatchTest {
    private final BaseActivity.Messenger messenger = new BaseActivity.Messenger();
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    private Object call(String channel, String method, Object args) {
        ByteBuffer reply = messenger.send(channel, codec.encodeMethodCall(method, args));
        return reply == null ? "not implemented" : codec.decodeEnvelope(reply);
    }

    @Test
    public void methodCallReachesHandlerAndRepliesSuccess() {
        new MethodChannel(messenger, "m").setMethodCallHandler((call, result) -> {
            Map args = (Map) call.extra;
            // target is the method name and extra the raw arguments, and getOption reads a key
            // from map arguments, so the reply is "add:7:7".
            result.success(call.target + ":" + args.get("n") + ":" + call.getOption("n"));
        });
        Map<String, Object> args = new HashMap<>();
        args.put("n", 7L);
        assertEquals("add:7:7", call("m", "add", args));
    }

    @Test
    public void callHandlerErrorAndNotImplementedAreEncoded() {
        new MethodChannel(messenger, "theme").setMethodCallHandler(new PlatformMethodHandler(null, 0));
        // The handler has no case for "other", so it replies with a null buffer.
        assertEquals("not implemented", call("theme", "other", null));
        try {
            // "sepia" is refused as a theme preference, so the reply is an error envelope with
            // that code.
            call("theme", "setThemePreference", "sepia");
            fail();
        } catch (FlutterException e) {
            assertEquals("invalid_theme_preference", e.code);
        }
    }

    @Test
    public void throwingHandlerGivesErrorEnvelope() {
        new MethodChannel(messenger, "boom").setMethodCallHandler((call, result) -> {
            // An exception thrown by the handler becomes an error envelope with code "error" and
            // the exception's message.
            throw new IllegalStateException("broken");
        });
        try {
            call("boom", "x", null);
            fail();
        } catch (FlutterException e) {
            assertEquals("error", e.code);
            assertEquals("broken", e.getMessage());
        }
    }

    @Test
    public void basicMessageReachesChannelHandlerAndSendResultEncodes() {
        // sendResult encodes the wrapped value with the message codec, so the reply decodes
        // straight back to a list.
        ChannelHandler handler = (message, reply) -> reply.sendResult(ResultWrapper.wrap(((List) message).get(0) + "!"));
        new MessageChannel(messenger, "b").setMessageHandler(handler);
        ByteBuffer reply = messenger.send("b", StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("hi")));
        assertEquals(Arrays.asList("hi!"), StandardMessageCodec.INSTANCE.decodeMessage(reply));
    }

    @Test
    public void standardCodecRoundTripsEveryTypeAndLayout() {
        StandardMessageCodec c = StandardMessageCodec.INSTANCE;
        char[] longText = new char[300];
        Arrays.fill(longText, 'a');
        Map<Object, Object> map = new HashMap<>();
        // The list covers null, both booleans, an int, a long beyond 32 bits, a double and a long
        // string, so every value type is encoded.
        map.put("k", Arrays.asList(null, true, false, 1, 1L << 40, 2.5, new String(longText)));
        List decoded = (List) c.decodeMessage(c.encodeMessage(Arrays.asList(map, new byte[] {1, 2})));
        assertEquals(map, decoded.get(0));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) decoded.get(1));
        // "é" is two UTF-8 bytes; an int is 4 little-endian bytes; a double is 8-aligned.
        assertArrayEquals(new byte[] {7, 2, (byte) 0xc3, (byte) 0xa9}, bytes(c.encodeMessage("é")));
        // 257 is 256 + 1, so after tag 3 the little-endian bytes are 1, 1, 0, 0.
        assertArrayEquals(new byte[] {3, 1, 1, 0, 0}, bytes(c.encodeMessage(257)));
        // One tag byte plus seven padding bytes reach offset 8, and the eight double bytes make
        // 16.
        assertEquals(16, bytes(c.encodeMessage(1.0)).length);
        // A 300-byte string has its size as 254 + uint16.
        byte[] big = bytes(c.encodeMessage(new String(longText)));
        // 300 is 256 + 44, so after marker 254 the uint16 is stored little-endian as 44 and then
        // 1.
        assertArrayEquals(new byte[] {7, (byte) 254, 44, 1}, Arrays.copyOf(big, 4));
    }

    private static byte[] bytes(ByteBuffer buffer) {
        // Copies from the buffer's position to its limit and advances the position, so each buffer
        // can be read only once.
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }
}
