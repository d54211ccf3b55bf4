/*
 * copy returns a manifest limited to the listed stream keys.
 */
package manifest;

import java.util.List;

/** A manifest that can be narrowed to the given stream keys. */
public interface FilterableManifest {
    Object copy(List streamKeys);
}
