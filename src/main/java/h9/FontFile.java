/*
 * Holds the File of one downloaded font; the reference is final.
 */
package h9;

import java.io.File;

/** A downloaded font file. */
public final class FontFile {
    public final File file;

    public FontFile(File file) {
        this.file = file;
    }
}
