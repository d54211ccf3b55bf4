/*
 * Walks an ID3v2 tag frame by frame, copying the bytes of each accepted frame into TagMetadata
 * along with its id. The version byte fixes the layout: v2.2 has 3-byte ids and 6-byte headers,
 * v2.3 and v2.4 have 4-byte ids and 10-byte headers, and only v2.4 sizes are synchsafe.
 */
package id3;

import app.bridge.TagMetadata;

import java.nio.charset.StandardCharsets;

/** Decodes the frames of an ID3v2.2, v2.3 or v2.4 tag; frames the filter refuses are skipped. */
public final class TagDecoder {
    private final FrameFilter filter;

    public TagDecoder(FrameFilter filter) {
        this.filter = filter;
    }

    /** Returns null when the bytes do not start with an ID3v2 header or the version is unknown. */
    public TagMetadata decode(byte[] tag, int size) {
        if (size < 10 || tag[0] != 'I' || tag[1] != 'D' || tag[2] != '3') {
            return null;
        }
        int version = tag[3];
        if (version < 2 || version > 4) {
            return null;
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        // Frames start right after the 10-byte tag header, and only the first size bytes of tag
        // are ever read.
        int position = 10;
        // An extended header (flag bit 6, v2.3/v2.4) is skipped: its size leads it.
        if (version > 2 && (tag[5] & 0x40) != 0 && size >= 14) {
            int extended = readInt(tag, 10, 4, version == 4);
            // A v2.4 extended header size counts its own four bytes and a v2.3 one does not, hence
            // the added 4.
            position += version == 4 ? extended : extended + 4;
        }
        TagMetadata metadata = new TagMetadata(version);
        // A zero byte where an id would start marks padding and ends the walk.
        while (position + headerLength <= size && tag[position] != 0) {
            String id = new String(tag, position, idLength, StandardCharsets.ISO_8859_1);
            int frameSize = readInt(tag, position + idLength, version == 2 ? 3 : 4, version == 4);
            int start = position + headerLength;
            // A frame running past size ends decoding, keeping the frames already read; a negative
            // size comes from a non-synchsafe value whose top bit is set.
            if (frameSize < 0 || start + frameSize > size) {
                break;
            }
            // A null filter accepts every frame.
            if (filter == null || filter.accept(version, id)) {
                byte[] value = new byte[frameSize];
                System.arraycopy(tag, start, value, 0, frameSize);
                metadata.ids.add(id);
                metadata.values.add(value);
            }
            position = start + frameSize;
        }
        return metadata;
    }

    private static int readInt(byte[] data, int offset, int length, boolean synchSafe) {
        int value = 0;
        // Synchsafe bytes carry 7 bits each: 00 00 02 01 reads as 257, but as 513 when not
        // synchsafe.
        for (int i = 0; i < length; i++) {
            value = synchSafe ? (value << 7) | (data[offset + i] & 0x7F) : (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }
}
