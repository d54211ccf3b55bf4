/*
 * Holds a static AudioManager slot and builds a font download request, or a failure carrying a
 * message when the font has no usable url.
 */
package b1;

import android.media.AudioManager;

/** Static state and helpers. */
public final class j_2 {
    /** The system audio manager, set once it is first needed. */
    public static AudioManager audioManager;

    private j_2() {
    }

    /** Download request of a font (u9.Success), or why it cannot be downloaded (u9.Failure). */
    public static Object fontDownload(q7.DownloadableFont font) {
        // A url made only of whitespace counts as missing, just like null.
        if (font.url == null || font.url.trim().isEmpty()) {
            return new u9.Failure("Font " + font.name + " has no url");
        }
        return new u9.Success(new n9.FontDownloadRequest(font.name, font.url));
    }
}
