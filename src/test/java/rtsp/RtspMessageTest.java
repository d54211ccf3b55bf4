package rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.RtspParseException;

/** The client's reader, TaskRunnable kind 10 (RTSP replies and server requests) and kind 11 (the sender). */
@RunWith(RobolectricTestRunner.class)
public class RtspMessageTest {
    private final ByteArrayOutputStream wire = new ByteArrayOutputStream();
    private RtspClient client;
    private RtspPeriod period;

    @Before
    public void setUp() {
        client = new RtspClient();
        client.uri = Uri.parse("rtsp://example.com/live");
        client.responder = new RtspOutput(wire, new Handler(Looper.getMainLooper()));
        period = new RtspPeriod(null, new Handler(Looper.getMainLooper()));
        client.listener = new SessionCallback(period);
        client.logger = period.loadCallback;
    }

    private void send(int method, String... headers) {
        java.util.Map extra = new java.util.LinkedHashMap();
        for (int i = 0; i < headers.length; i += 2) {
            extra.put(headers[i], headers[i + 1]);
        }
        client.messenger.i(client.messenger.e(method, client.sessionId, extra, client.uri));
        sent();
    }

    /** The server's bytes go through the client's reader, which posts each message to kind 10. */
    private void receive(String... lines) {
        try {
            client.receive(new ByteArrayInputStream((String.join("\r\n", lines) + "\r\n").getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sent() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = new String(wire.toByteArray(), StandardCharsets.UTF_8);
        wire.reset();
        return text;
    }

    /** A fresh client started through its own call; what it sent. */
    private String start() {
        RtspClient old = client;
        client = new RtspClient();
        client.start(old.uri, new SessionCallback(period), period.loadCallback, old.responder);
        return sent();
    }

    @Test
    public void sessionRunsFromOptionsToPlay() {
        assertTrue(start().startsWith("OPTIONS rtsp://example.com/live RTSP/1.0\r\n"));
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "");
        String describe = sent();
        assertTrue(describe, describe.startsWith("DESCRIBE rtsp://example.com/live RTSP/1.0\r\n") && describe.contains("Accept: application/sdp\r\n"));
        String sdp = "v=0\r\ns=Exercise\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=control:trackID=1\r\n"
                + "m=audio 0 RTP/AVP 97\r\na=rtpmap:97 PCMU/8000\r\na=control:rtsp://media.example.com/audio\r\n";
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Content-Length: " + sdp.length(), "", sdp);
        String setup = sent();
        assertTrue(setup, setup.startsWith("SETUP rtsp://example.com/live/trackID=1 RTSP/1.0\r\n") && !setup.contains("Session:"));
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: 1234;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "", "");
        setup = sent();
        assertTrue(setup, setup.startsWith("SETUP rtsp://media.example.com/audio RTSP/1.0\r\n") && setup.contains("Session: 1234\r\n"));
        receive("RTSP/1.0 200 OK", "CSeq: 3", "Session: 1234;timeout=30", "Transport: RTP/AVP/TCP;interleaved=2-3", "", "");
        String play = sent();
        assertTrue(play, play.startsWith("PLAY rtsp://example.com/live RTSP/1.0\r\n") && play.contains("Session: 1234\r\nRange: npt=0.000-\r\n"));
        receive("RTSP/1.0 200 OK", "CSeq: 4", "Session: 1234", "Range: npt=5.000-",
                "RTP-Info: url=trackID=1;seq=45102;rtptime=12345678,url=rtsp://media.example.com/audio;seq=7", "", "");
        assertEquals(2, client.state);
        assertEquals(5_000_000L, client.listener.playStartUs);
        RtpInfoParser.Timing video = (RtpInfoParser.Timing) client.listener.trackTimings.get(0);
        RtpInfoParser.Timing audio = (RtpInfoParser.Timing) client.listener.trackTimings.get(1);
        assertEquals("rtsp://example.com/live/trackID=1 45102 12345678", video.uri + " " + video.sequenceNumber + " " + video.rtpTimestamp);
        assertEquals("rtsp://media.example.com/audio 7", audio.uri + " " + audio.sequenceNumber);
        // The keep-alive sends OPTIONS after half the session timeout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        assertTrue(sent().startsWith("OPTIONS rtsp://example.com/live RTSP/1.0\r\n"));
    }

    @Test
    public void describeReplyWithoutAPlayableTrackFailsTheSession() {
        start();
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: DESCRIBE", "", "");
        sent();
        String sdp = "v=0\r\nm=text 0 RTP/AVP 98\r\na=rtpmap:98 X-NONE/1000\r\n";
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Content-Length: " + sdp.length(), "", sdp);
        assertEquals("No playable track.", period.playbackException.getMessage());
        assertEquals("", sent());
    }

    @Test
    public void describeReplySetsUpTheTracksAndPauseReplyResumesAtThePendingSeek() {
        send(2, "Accept", "application/sdp");
        String sdp = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=Exercise\r\nt=0 0\r\na=range:npt=0-30\r\n"
                + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\nm=text 0 RTP/AVP 98\r\na=rtpmap:98 X-NONE/1000\r\n"
                + "m=audio 0 RTP/AVP 97\r\na=rtpmap:97 mpeg4-generic/44100\r\n";
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Content-Length: " + sdp.length(), "", sdp);
        // The unknown encoding is skipped; the loaders are numbered among the playable tracks.
        assertEquals(2, period.trackLoaders.size());
        assertEquals(1, ((RtspLoaderWrapper) period.trackLoaders.get(1)).loader.current.trackId);
        TimelineState timeline = (TimelineState) period.sessionInfo.timeline;
        assertEquals(30_000_000L, timeline.durationUs);
        assertTrue(timeline.isSeekable && client.tracksReady);

        client.state = 2;
        client.pendingSeekUs = 5_250_000L;
        send(5);
        receive("RTSP/1.0 200 OK", "CSeq: 2", "", "");
        assertEquals(1, client.state);
        String play = sent();
        assertTrue(play, play.startsWith("PLAY rtsp://example.com/live RTSP/1.0\r\n") && play.contains("Range: npt=5.250-\r\n"));
    }

    @Test
    public void optionsReplyWithoutDescribeFailsTheTimelineRequest() {
        start();
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, SETUP", "", "");
        assertEquals("", sent());
        assertEquals("DESCRIBE not supported.", period.preparationError.getMessage());
    }

    @Test
    public void replyWithAnUnknownCSeqIsDropped() {
        send(4);
        receive("RTSP/1.0 200 OK", "CSeq: 9", "Public: DESCRIBE", "", "");
        assertEquals("", sent());
        assertEquals(4, ((PendingRequest) client.pending.get(0)).method);
    }

    @Test
    public void serverRequestIsAnswered405() {
        client.sessionId = "abc";
        receive("GET_PARAMETER rtsp://example.com/live RTSP/1.0", "CSeq: 7", "", "");
        String reply = sent();
        assertTrue(reply, reply.startsWith("RTSP/1.0 405 Method Not Allowed\r\n"));
        assertTrue(reply, reply.contains("CSeq: 7\r\nSession: abc\r\n\r\n"));
        assertEquals(8, client.messenger.b);
    }

    @Test
    public void errorStatusesFailTheSession() {
        send(10, "Transport", "RTP/AVP;unicast;client_port=5000-5001");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 0", "", "");
        assertEquals("SETUP 461", period.preparationError.getMessage());
        client.tracksReady = true;
        send(6);
        receive("RTSP/1.0 404 Not Found", "CSeq: 1", "", "");
        assertEquals("PLAY 404", period.playbackException.getMessage());
    }

    @Test
    public void unauthorizedReplyRetriesOnceWithDigestCredentials() {
        client.uri = Uri.parse("rtsp://user:pass@example.com/live");
        client.sourceInfo = RtspUtil.parseSourceInfo(client.uri);
        send(2);
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0",
                "WWW-Authenticate: Digest realm=\"cam\", nonce=\"abc\"", "", "");
        String retry = sent();
        assertTrue(retry, retry.startsWith("DESCRIBE ") && retry.contains("CSeq: 1\r\n"));
        assertTrue(retry, retry.contains("Authorization: Digest username=\"user\", realm=\"cam\", nonce=\"abc\""));
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"cam\"", "", "");
        assertEquals("DESCRIBE 401", period.preparationError.getMessage());
    }

    @Test
    public void malformedPartsAreParseErrors() {
        String[] bad = {"v=1", "v=0\nm=video 0 RTP/AVP 96", "v=0\nbroken"};
        for (String sdp : bad) {
            try {
                SdpParser.parse(sdp);
                throw new AssertionError(sdp);
            } catch (RtspParseException expected) {
            }
        }
        try {
            RtpInfoParser.parse(client.uri, "url=track1");
            throw new AssertionError();
        } catch (RtspParseException expected) {
        }
        assertEquals(30_000L, ((Long) timeout("abc;timeout=30")).longValue());
        assertEquals(60_000L, ((Long) timeout("abc")).longValue());
        assertFalse(RtspUtil.parsePublicHeader(null).iterator().hasNext());
    }

    private static Object timeout(String header) {
        try {
            return RtspUtil.parseSession(header).timeout;
        } catch (RtspParseException e) {
            throw new AssertionError(e);
        }
    }
}
