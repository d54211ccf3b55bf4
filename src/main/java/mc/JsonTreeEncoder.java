/*
 * Collects JSON elements by name into an ordered map, while tagStack tracks the nesting.
 */
package mc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

/** Encoder into a JSON object tree: tagStack holds the element names, the innermost last. */
public final class JsonTreeEncoder {
    public final ArrayList tagStack = new ArrayList();
    /** The object's elements so far. */
    public final Map<String, JsonElement> content = new LinkedHashMap<>();

    /** Puts an element under its name. */
    public void putElement(String key, JsonElement element) {
        // Reusing a key replaces the element but keeps the position where that key was first put.
        content.put(key, element);
    }
}
