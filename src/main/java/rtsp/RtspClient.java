/*
 * RTSP session that starts the exchange and turns the server's byte stream into messages. start
 * stores the URI, listener, logger and output, then sends the first request. receive groups lines
 * into one message per blank line, appends a body read by Content-Length and hands each list to
 * messages. readLine splits the stream on LF and strips a trailing CR.
 */
package rtsp;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.keyset.KeysetManager;
import rtsplog.RtspLogger;

/** The RTSP session under the name the response handler uses; it also reads the server's messages. */
public class RtspClient extends RtspSession {
    /** Handles each received message on the thread that made the client. */
    public final KeysetManager messages = new KeysetManager(this);

    /** Starts the session with OPTIONS; each reply then sends the next request, up to PLAY. */
    public void start(Uri uri, SessionCallback listener, RtspLogger logger, RtspOutput output) {
        this.uri = uri;
        this.listener = listener;
        this.logger = logger;
        this.responder = output;
        // Sent last, so the fields above are in place before the first request goes out.
        messenger.i(messenger.e(4, sessionId, Collections.emptyMap(), uri));
    }

    /**
     * Reads messages until the stream ends: the start line and headers up to an empty line, then
     * Content-Length bytes of body as one more line.
     */
    public void receive(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        int bodyLength = 0;
        for (String line; (line = readLine(in)) != null; ) {
            // Blank lines before a start line are skipped, so stray line breaks between messages
            // produce no empty message.
            if (lines.isEmpty() && line.isEmpty()) {
                continue;
            }
            lines.add(line);
            // Name matched ignoring case: "content-length: 12" sets bodyLength to 12. A
            // non-numeric value throws NumberFormatException out of receive.
            if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                bodyLength = Integer.parseInt(line.substring(15).trim());
            }
            // The blank line ends the headers and stays in lines, between the headers and the body
            // line.
            if (line.isEmpty()) {
                if (bodyLength > 0) {
                    byte[] body = new byte[bodyLength];
                    // readFully blocks until all bodyLength bytes arrive and throws EOFException
                    // if the stream ends first. DataInputStream adds no buffering, so the next
                    // readLine resumes right after the body.
                    new DataInputStream(in).readFully(body);
                    // Exactly one trailing line break of the body is dropped.
                    lines.add(new String(body, StandardCharsets.UTF_8).replaceFirst("\r?\n$", ""));
                }
                messages.onRtspMessageReceived(lines);
                // A new list rather than clear(), so the list just handed on is never changed
                // afterward.
                lines = new ArrayList<>();
                bodyLength = 0;
            }
        }
    }

    /** One line without its CRLF (or LF), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; line.write(b)) {
            // End of stream returns null even if bytes were read since the last LF, so a final
            // line without LF is dropped.
            if (b < 0) {
                return null;
            }
        }
        // Decoded only after the whole line is read, so multi-byte UTF-8 characters are never
        // split.
        String text = line.toString("UTF-8");
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
