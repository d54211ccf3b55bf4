package h9;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the font download: the font server is the map served (url to bytes). A found
 * font is written to the cache folder and entered in the cache; an unknown url is logged.
 */
public final class FontDownload implements Function2<Object, Continuation<? super Unit>, Object> {
    public static final Map<String, byte[]> served = Collections.synchronizedMap(new HashMap<>());

    private final FontCache cache;
    private final String id;
    private final String url;
    private final n9.FontDownloadRequest request;

    public FontDownload(FontCache cache, String id, String url, n9.FontDownloadRequest request, Continuation<?> completion) {
        this.cache = cache;
        this.id = id;
        this.url = url;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        byte[] font = served.get(url);
        if (font == null) {
            android.util.Log.w("FontDownload", "No font at " + url);
            return Unit.INSTANCE;
        }
        File file = new File(cache.dir, id + ".ttf");
        try {
            cache.dir.mkdirs();
            Files.write(file.toPath(), font);
        } catch (IOException e) {
            android.util.Log.w("FontDownload", "Could not store " + url, e);
            return Unit.INSTANCE;
        }
        synchronized (cache.lock) {
            cache.fontsByFamily.put(id, new CachedFont(id, Collections.singletonList(new FontFile(file))));
            cache.familyByRequest.put(request, id);
        }
        return Unit.INSTANCE;
    }
}
