/*
 * Two insertion-ordered maps and their lock; LinkedHashMap is not synchronized, so every read and
 * write of familyByRequest or fontsByFamily must hold lock, and a lookup going through both maps
 * should hold it once to see a consistent pair.
 */
package h9;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Downloaded paywall fonts: dir = their folder, scope = the scope downloads run in, lock = lock of
 * the maps, familyByRequest = download request to family name, fontsByFamily = family name to
 * cached font (CachedFont).
 */
public final class FontCache {
    public final File dir;
    public final Object scope;
    public final Object lock = new Object();
    public final LinkedHashMap familyByRequest = new LinkedHashMap();
    public final LinkedHashMap fontsByFamily = new LinkedHashMap();

    public FontCache(File dir, kotlinx.coroutines.CoroutineScope scope) {
        this.dir = dir;
        this.scope = scope;
    }
}
