/*
 * Holds one JsonCodec built once over Json.Default and shared by every caller; the private
 * constructor blocks instances.
 */
package purchases;

import json.JsonCodec;
import kotlinx.serialization.json.Json;

/**
 * The shared JSON codec of the purchases code.
 */
public final class DefaultHolder {
    public static final JsonCodec INSTANCE = new JsonCodec(Json.Default);

    private DefaultHolder() {
    }
}
