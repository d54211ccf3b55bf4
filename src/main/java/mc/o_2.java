package mc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

/** Encoder into a JSON object tree: a is the stack of element names, the innermost last. */
public final class o_2 {
    public final ArrayList a = new ArrayList();
    /** The object's elements so far. */
    public final Map<String, JsonElement> content = new LinkedHashMap<>();

    /** Puts an element under its name. */
    public void N(String key, JsonElement element) {
        content.put(key, element);
    }
}
