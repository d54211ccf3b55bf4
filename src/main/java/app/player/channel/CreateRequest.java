/*
 * Carries a create-player request and converts it to and from the positional list used on the
 * channel. fromList and toList must keep the same order: uri, formatHint, httpHeaders, userAgent.
 */
package app.player.channel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * What to play: the media uri, an optional streaming format hint, HTTP headers and user agent.
 * Travels on the channel as a list in this field order.
 */
public final class CreateRequest {
    public final String uri;
    public final Long formatHint;
    public final Map httpHeaders;
    public final String userAgent;

    public CreateRequest(String uri, Long formatHint, Map httpHeaders, String userAgent) {
        this.uri = uri;
        this.formatHint = formatHint;
        this.httpHeaders = httpHeaders;
        this.userAgent = userAgent;
    }

    static CreateRequest fromList(List values) {
        // Casts each slot by position; a list shorter than four throws IndexOutOfBoundsException
        // and a wrongly typed slot throws ClassCastException.
        return new CreateRequest((String) values.get(0), (Long) values.get(1), (Map) values.get(2), (String) values.get(3));
    }

    List toList() {
        return Arrays.asList(uri, formatHint, httpHeaders, userAgent);
    }
}
