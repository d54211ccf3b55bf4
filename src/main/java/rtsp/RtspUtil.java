/*
 * Holds the text rules of RTSP messages as static helpers. They map method names to the integer
 * codes the session uses and parse the Public, Session and WWW-Authenticate headers. They also
 * pull credentials out of a URI and turn a PendingRequest into the lines RtspOutput joins.
 * AuthChallenge keeps one parsed challenge and builds the matching Authorization header for each
 * request.
 */
package rtsp;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import billingapi.SourceInfo;
import extractor.SessionInfo;
import parsing.RtspParseException;

/** RTSP message syntax: status and request lines, method codes, Session and auth headers. */
public final class RtspUtil {
    /**
     * Group 1 is the status code and group 2 the reason, as in RTSP/1.0 200 OK; group 2 of the
     * request pattern is the URI.
     */
    public static final Pattern responsePattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern requestPattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** The line separator of RTSP messages. */
    public static final String encoding = "\r\n";

    /**
     * A method's code is its index here; slot 0 is null so that no name maps to code 0. For
     * example, SETUP is 10 and PLAY is 6.
     */
    private static final String[] METHODS = {
        null, "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };
    /**
     * Group 1 is the session id and group 2 the optional timeout in seconds.
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final String QUOTED = "\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\"";
    /**
     * Groups 1, 3 and 4 hold the realm, the nonce and the optional opaque; the optional domain in
     * group 2 is not used.
     */
    private static final Pattern DIGEST = Pattern.compile("Digest realm=" + QUOTED
            + ",\\s?(?:domain=\"(.+)\",\\s?)?nonce=" + QUOTED + "(?:,\\s?opaque=" + QUOTED + ")?");
    private static final Pattern BASIC = Pattern.compile("Basic realm=" + QUOTED);
    private static final long DEFAULT_TIMEOUT_MS = 60000;

    private RtspUtil() {
    }

    /** The method codes a Public header lists; none for a missing header. */
    public static Iterable parsePublicHeader(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader != null) {
            // Names are split on a comma and an optional space: OPTIONS, DESCRIBE, SETUP gives 4,
            // 2, 10. An unknown name throws out of this method.
            for (String name : publicHeader.split(",\\s?")) {
                methods.add(methodCode(name));
            }
        }
        return methods;
    }

    /** The code of a method name; an unknown name is an IllegalArgumentException. */
    public static int methodCode(String name) {
        // Starts at 1 so the null in slot 0 is never compared.
        for (int code = 1; code < METHODS.length; code++) {
            if (METHODS[code].equals(name)) {
                return code;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The name of a method code. */
    public static String methodName(int method) {
        // Rejects 0 and anything past TEARDOWN (12), so the null slot is never returned.
        if (method < 1 || method >= METHODS.length) {
            throw new IllegalArgumentException();
        }
        return METHODS[method];
    }

    /** "id[;timeout=seconds]"; the timeout defaults to 60 s. */
    public static SessionInfo parseSession(String header) throws RtspParseException {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) {
            throw RtspParseException.create(header, null);
        }
        long timeoutMs = DEFAULT_TIMEOUT_MS;
        if (matcher.group(2) != null) {
            try {
                // Seconds times 1000L in long arithmetic: timeout=30 gives 30000 ms. A number
                // beyond int range fails parseInt and becomes a parse error.
                timeoutMs = Integer.parseInt(matcher.group(2)) * 1000L;
            } catch (NumberFormatException e) {
                throw RtspParseException.create(header, e);
            }
        }
        return new SessionInfo(matcher.group(1), timeoutMs);
    }

    /** The "user:password" of the URI, or null when it has none. */
    public static SourceInfo parseSourceInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        // Splits at the first colon, so user:pa:ss gives user and pa:ss.
        int colon = userInfo.indexOf(':');
        return new SourceInfo(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static AuthChallenge parseAuth(String header) throws RtspParseException {
        Matcher digest = DIGEST.matcher(header);
        // Digest is tried first and may sit anywhere in the header (find), while Basic must be the
        // whole header (matches).
        if (digest.find()) {
            return new AuthChallenge(2, digest.group(1), digest.group(3), digest.group(4));
        }
        Matcher basic = BASIC.matcher(header);
        if (basic.matches()) {
            // Basic gets an empty nonce and opaque, which header never reads for scheme 1.
            return new AuthChallenge(1, basic.group(1), "", "");
        }
        throw RtspParseException.create("Invalid WWW-Authenticate header " + header, null);
    }

    /** A request as message lines: request line, headers, an empty line, the body. */
    public static List<String> serialize(PendingRequest request) {
        List<String> lines = new ArrayList<>();
        lines.add(methodName(request.method) + " " + request.uri + " RTSP/1.0");
        // One line per header value, in the map's iteration order; a header with two values gives
        // two lines.
        for (Object entry : request.headers.multimap.map.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            for (Object value : (List) header.getValue()) {
                lines.add(header.getKey() + ": " + value);
            }
        }
        // The empty line and the body: with an empty body, RtspOutput's joining ends the message
        // in CRLF CRLF.
        lines.add("");
        lines.add(request.body);
        return lines;
    }

    /** A WWW-Authenticate challenge; scheme 1 is Basic, 2 is Digest. */
    public static final class AuthChallenge {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        AuthChallenge(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        /** The Authorization header answering this challenge for one request. */
        public String header(SourceInfo user, Uri uri, int method) {
            if (scheme == 1) {
                return "Basic " + Base64.getEncoder().encodeToString(
                        (user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8));
            }
            // ha1 hashes user, realm and password, and ha2 hashes the method name and URI; the
            // response hashes ha1, nonce and ha2. Each input is joined by colons.
            String ha1 = md5(user.username + ":" + realm + ":" + user.password);
            String ha2 = md5(methodName(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            String value = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                    user.username, realm, nonce, uri, response);
            // opaque is added only when the challenge had a non-empty one; a Digest challenge
            // without opaque leaves it null.
            return opaque == null || opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
        }

        private static String md5(String text) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    // Masking with 0xff keeps negative bytes positive, so each byte gives two
                    // lowercase hex digits and the 16-byte digest gives 32 characters.
                    hex.append(String.format("%02x", b & 0xff));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
