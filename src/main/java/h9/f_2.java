package h9;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Downloaded paywall fonts: a = their folder, b = the scope downloads run in, f = lock of the
 * maps, h = download request to family name, i = family name to cached font (c_2).
 */
public final class f_2 {
    public final File a;
    public final Object b;
    public final Object f = new Object();
    public final LinkedHashMap h = new LinkedHashMap();
    public final LinkedHashMap i = new LinkedHashMap();

    public f_2(File dir, kotlinx.coroutines.CoroutineScope scope) {
        this.a = dir;
        this.b = scope;
    }
}
