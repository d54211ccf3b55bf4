/*
 * Reads an SDP body line by line, keeping attributes in session scope until the first m= line and
 * in that media section after it. Each m= line closes the previous section, which build turns into
 * a MediaDescription from its rtpmap encoding and control attribute. The last section is closed
 * after the loop. Only v=, a= and m= lines are acted on, and v=0 must appear somewhere.
 */
package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collect.ImmutableLists;
import parsing.RtspParseException;

/** Parses an SDP body (RFC 8866) into session attributes and media sections. */
public final class SdpParser {
    /**
     * A single lowercase type letter, then =, at most one space, and a non-empty value.
     */
    private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.+)");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\x21\\x23-\\x27\\x2a\\x2b\\x2d-\\x2e\\x30-\\x39\\x41-\\x5a\\x5e-\\x7e]+)(?::(.*))?");
    /**
     * Exactly four single-space-separated fields, so a media line listing more than one format
     * does not match.
     */
    private static final Pattern MEDIA = Pattern.compile("(\\S+)\\s(\\S+)\\s(\\S+)\\s(\\S+)");
    /**
     * Payload type, encoding name and clock rate, e.g. 96 H264/90000; anything after a further
     * slash is accepted and ignored.
     */
    private static final Pattern RTPMAP = Pattern.compile("(\\d+)\\s+([^/]+)/(\\d+)(?:/.*)?");

    private SdpParser() {
    }

    public static SessionDescription parse(String body) throws RtspParseException {
        Map sessionAttributes = new LinkedHashMap();
        List<MediaDescription> media = new ArrayList<>();
        Map mediaAttributes = null;
        String mediaFormat = null;
        boolean versioned = false;
        // Accepts LF or CRLF line ends, and blank lines are skipped.
        for (String line : body.split("\\r?\\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches()) {
                throw RtspParseException.create("Malformed SDP line: " + line, null);
            }
            String value = matcher.group(2);
            switch (matcher.group(1)) {
                case "v":
                    if (!"0".equals(value)) {
                        throw RtspParseException.create("SDP version " + value + " is not supported.", null);
                    }
                    versioned = true;
                    break;
                case "a": {
                    Matcher attribute = ATTRIBUTE.matcher(value);
                    if (!attribute.matches()) {
                        throw RtspParseException.create("Malformed Attribute line: " + line, null);
                    }
                    // An attribute without a colon gets an empty value, and a repeated name
                    // replaces the earlier value in the same scope.
                    String attributeValue = attribute.group(2) == null ? "" : attribute.group(2);
                    (mediaAttributes == null ? sessionAttributes : mediaAttributes).put(attribute.group(1), attributeValue);
                    break;
                }
                case "m": {
                    if (mediaAttributes != null) {
                        // Finishes the section before this one; before the first m= line there is
                        // none.
                        media.add(build(mediaFormat, mediaAttributes));
                    }
                    Matcher section = MEDIA.matcher(value);
                    if (!section.matches()) {
                        throw RtspParseException.create("Malformed SDP media description: " + line, null);
                    }
                    // The fourth field is the payload format, 96 in video 0 RTP/AVP 96, which the
                    // section's rtpmap must match.
                    mediaFormat = section.group(4);
                    mediaAttributes = new LinkedHashMap();
                    break;
                }
                default:
                    // Origin, name, connection, bandwidth, timing and the other fields do not
                    // change how the tracks are set up.
                    break;
            }
        }
        // Checked after all lines are read, so v= need not come first.
        if (!versioned) {
            throw RtspParseException.create("Missing SDP version.", null);
        }
        if (mediaAttributes != null) {
            media.add(build(mediaFormat, mediaAttributes));
        }
        // A body with no m= lines yields an empty media list.
        return new SessionDescription(sessionAttributes, ImmutableLists.fromArray(media.size(), media.toArray()));
    }

    // A section must map its payload format to an encoding, through its rtpmap attribute.
    private static MediaDescription build(String format, Map attributes) throws RtspParseException {
        String rtpMap = (String) attributes.get("rtpmap");
        if (rtpMap == null) {
            throw RtspParseException.create("Media section of format " + format + " has no rtpmap.", null);
        }
        Matcher matcher = RTPMAP.matcher(rtpMap.trim());
        // An rtpmap of 96 H264/90000 in a section of format 97 fails; the clock rate must be
        // present but is not kept.
        if (!matcher.matches() || !matcher.group(1).equals(format)) {
            throw RtspParseException.create("Malformed rtpmap: " + rtpMap, null);
        }
        return new MediaDescription(new RtpMapAttribute(matcher.group(2)), (String) attributes.get("control"));
    }
}
