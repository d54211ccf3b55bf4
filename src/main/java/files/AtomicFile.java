/*
 * Adds nothing to android.util.AtomicFile; the constructor only forwards the target file.
 */
package files;

import java.io.File;

/**
 * Writes go to a side file and replace the target only when finished, so a crash mid-write
 * leaves the previous content.
 */
public class AtomicFile extends android.util.AtomicFile {
    public AtomicFile(File file) {
        super(file);
    }
}
