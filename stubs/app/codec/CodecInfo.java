package app.codec;

/**
 * Stand-in for the media player's decoder description: the codec's name and mime type.
 */
public class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
