package b1;

import android.media.AudioManager;

/** Static state and helpers. */
public final class j_2 {
    /** The system audio manager, set once it is first needed. */
    public static AudioManager b;

    private j_2() {
    }

    /** Download request of a font (u9.m_2), or why it cannot be downloaded (u9.l_2). */
    public static Object H(q7.DownloadableFont font) {
        if (font.url == null || font.url.trim().isEmpty()) {
            return new u9.l_2("Font " + font.name + " has no url");
        }
        return new u9.m_2(new n9.FontDownloadRequest(font.name, font.url));
    }
}
