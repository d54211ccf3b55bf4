/*
 * Result of SdpParser.parse: session-level attributes in SDP order and one MediaDescription per m=
 * section, both stored as passed.
 */
package rtsp;

import java.util.Map;

import collect.ArrayImmutableList;

/** A parsed SDP body: session attributes and media sections. */
public final class SessionDescription {
    public final Map attributes;
    public final ArrayImmutableList mediaDescriptions;

    public SessionDescription(Map attributes, ArrayImmutableList mediaDescriptions) {
        this.attributes = attributes;
        this.mediaDescriptions = mediaDescriptions;
    }
}
