/*
 * Turns an RTSP message, given as its lines, into one UTF-8 byte array. It then posts a
 * TaskRunnable carrying this output, the bytes and the lines to the sender handler, so the write
 * runs on that handler's thread rather than the caller's.
 */
package rtsp;

import android.os.Handler;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.dispatch.TaskRunnable;

/** The sending side of the RTSP connection: messages are written on the sender thread. */
public final class RtspOutput {
    public final OutputStream stream;
    private final Handler sender;

    public RtspOutput(OutputStream stream, Handler sender) {
        this.stream = stream;
        this.sender = sender;
    }

    /** Sends one message, given as its lines. */
    public void add(List lines) {
        // Lines are joined with CRLF between them and none after the last, so the blank line that
        // ends the headers must come from the lines themselves.
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                message.append(RtspUtil.encoding);
            }
            message.append(lines.get(i));
        }
        sender.post(new TaskRunnable(this, message.toString().getBytes(StandardCharsets.UTF_8), lines));
    }
}
