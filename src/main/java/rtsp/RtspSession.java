/*
 * Drives the RTSP client after the tracks are known: pendingSetups is drained one SETUP per reply
 * through setUpNextTrack, and when it is empty a PLAY carries the pending seek position, or zero.
 * Requests are built from a method code, the session id, headers and a URI, using RtspUtil's codes
 * (10 is SETUP, 6 is PLAY). fail routes protocol errors to the listener or the logger depending on
 * tracksReady.
 */
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayDeque;

import billingapi.SourceInfo;
import collect.ListUtils;
import com.google.android.gms.internal.play_billing.v_2;
import rtsperrors.RtspProtocolException;
import rtsplog.RtspLogger;

/**
 * The RTSP client session: state -1 (unset) to 2 (playing), the URI, the session id, and a
 * pending seek in microseconds (TIME_UNSET for none). Requests go to the server through messenger.
 */
public class RtspSession {
    public SessionCallback listener;
    public Uri uri;
    public String sessionId;
    public boolean tracksReady;
    public boolean pendingReset;
    public int state = -1;
    public long pendingSeekUs = SessionTiming.TIME_UNSET;

    // The message side: the sender (CSeq counter), the requests waiting for replies by CSeq, and
    // the channel the lines go out on.
    public final v_2 messenger = new v_2(this);
    public final SparseArray pending = new SparseArray();
    public RtspOutput responder;
    /** The User-Agent of every request and reply. */
    public String userAgent = "AndroidRtspClient/1.0";
    /** Told when the timeline request fails, before the tracks are set up. */
    public RtspLogger logger;
    public KeepAliveTask keepAlive;
    /**
     * Session timeout in milliseconds, 60 s by default, the same default RtspUtil.parseSession
     * uses when a Session header has no timeout.
     */
    public long sessionTimeout = 60000;
    public SourceInfo sourceInfo;
    public boolean authRetried;
    public RtspUtil.AuthChallenge authChallenge;
    /** Tracks still to SETUP: {track uri, Transport header}. */
    public final ArrayDeque<String[]> pendingSetups = new ArrayDeque<>();

    /** After a SETUP reply: sets up the next track, or once all are set up sends PLAY. */
    public void setUpNextTrack() {
        String[] next = pendingSetups.pollFirst();
        if (next == null) {
            // pendingSeekUs is in microseconds and seekTo takes milliseconds: 2,500,000 µs becomes
            // 2500 ms.
            seekTo(pendingSeekUs == SessionTiming.TIME_UNSET ? 0 : pendingSeekUs / 1000);
            return;
        }
        // The SETUP reply is only taken once a SETUP went out (state 0).
        state = 0;
        messenger.i(messenger.e(10, sessionId, ListUtils.create(1, new Object[]{"Transport", next[1]}, null), Uri.parse(next[0])));
    }

    /** Once the tracks are set up an error fails playback; before, it fails the timeline request. */
    public static void fail(RtspSession session, RtspProtocolException error) {
        String message = error.getMessage() == null ? "" : error.getMessage();
        // With no logger, an early error still goes to the listener, so it is never dropped.
        if (session.tracksReady || session.logger == null) {
            session.listener.onError(message, error);
        } else {
            session.logger.error(message, error);
        }
    }

    /** Sends PLAY from the position, as an npt range in seconds. */
    public void seekTo(long positionMs) {
        // Whole seconds, then the remainder zero-padded to three digits: 2500 ms gives npt=2.500-,
        // and 65 ms gives npt=0.065-, both open-ended ranges.
        messenger.i(messenger.e(6, sessionId, ListUtils.create(1, new Object[]{"Range",
                "npt=" + (positionMs / 1000) + "." + String.format("%03d", positionMs % 1000) + "-"}, null), uri));
    }
}
