package h9;

import java.io.File;

/** A downloaded font file (c). */
public final class b_2 {
    public final File c;

    public b_2(File file) {
        this.c = file;
    }
}
