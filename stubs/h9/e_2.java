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
public final class e_2 implements Function2<Object, Continuation<? super Unit>, Object> {
    public static final Map<String, byte[]> served = Collections.synchronizedMap(new HashMap<>());

    private final f_2 cache;
    private final String id;
    private final String url;
    private final n9.FontDownloadRequest request;

    public e_2(f_2 cache, String id, String url, n9.FontDownloadRequest request, Continuation<?> completion) {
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
        File file = new File(cache.a, id + ".ttf");
        try {
            cache.a.mkdirs();
            Files.write(file.toPath(), font);
        } catch (IOException e) {
            android.util.Log.w("FontDownload", "Could not store " + url, e);
            return Unit.INSTANCE;
        }
        synchronized (cache.f) {
            cache.i.put(id, new c_2(id, Collections.singletonList(new b_2(file))));
            cache.h.put(request, id);
        }
        return Unit.INSTANCE;
    }
}
