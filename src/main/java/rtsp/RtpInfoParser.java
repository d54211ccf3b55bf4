/*
 * Parses an RTP-Info header into Timing entries, one per comma-separated track. Each track's
 * semicolon-separated name=value pairs set url, seq or rtptime, and url is resolved against the
 * session URI by resolve, which RtspMediaTrack also uses. A malformed pair, an unknown name or a
 * bad number throws RtspParseException. Each track must also end with an absolute URI and at least
 * one of seq and rtptime.
 */
package rtsp;

import android.net.Uri;

import collect.ListBuilder;
import collect.RtpInfoList;
import parsing.RtspParseException;

/** Parses an RTP-Info header: per track its url, and its first seq and rtptime. */
public final class RtpInfoParser {
    private RtpInfoParser() {
    }

    public static RtpInfoList parse(Uri sessionUri, String header) throws RtspParseException {
        ListBuilder timings = new ListBuilder(4);
        for (String track : header.split(",")) {
            // TIME_UNSET and -1 mark absent values; the check after the inner loop reads them.
            long rtpTime = SessionTiming.TIME_UNSET;
            int sequence = -1;
            Uri uri = null;
            for (String pair : track.trim().split(";")) {
                // Split at the first '=' only, so a url containing '=' keeps the rest; name and
                // value are trimmed.
                int equals = pair.indexOf('=');
                if (equals < 0) {
                    throw RtspParseException.create("Malformed RTP-Info: " + track, null);
                }
                String name = pair.substring(0, equals).trim();
                String value = pair.substring(equals + 1).trim();
                try {
                    // A repeated name overwrites the earlier value, so the last one wins.
                    switch (name) {
                        case "url":
                            uri = resolve(sessionUri, value);
                            break;
                        case "seq":
                            sequence = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTime = Long.parseLong(value);
                            break;
                        default:
                            throw RtspParseException.create("Unknown RTP-Info attribute " + name, null);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric seq or rtptime becomes a parse error that names the whole
                    // pair.
                    throw RtspParseException.create(pair, e);
                }
            }
            if (uri == null || uri.getScheme() == null || (sequence == -1 && rtpTime == SessionTiming.TIME_UNSET)) {
                throw RtspParseException.create(track, null);
            }
            timings.add(new Timing(rtpTime, sequence, uri));
        }
        return timings.build();
    }

    // An absolute url stands as is; a relative one is a path under the session URI. A track's
    // a=control is placed the same way.
    static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            return uri;
        }
        String base = sessionUri.toString();
        return Uri.parse(base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url);
    }

    /** One track's timing: rtptime (TIME_UNSET if absent) and seq (-1 if absent). */
    public static final class Timing {
        public final long rtpTimestamp;
        public final int sequenceNumber;
        public final Uri uri;

        public Timing(long rtpTimestamp, int sequenceNumber, Uri uri) {
            this.rtpTimestamp = rtpTimestamp;
            this.sequenceNumber = sequenceNumber;
            this.uri = uri;
        }
    }
}
