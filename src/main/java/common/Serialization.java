/*
 * Fetches the shared Json instance once, at class load, for callers outside Kotlin.
 */
package common;

import kotlinx.serialization.json.Json;

/** The app's one Json configuration (unknown keys ignored), for Java callers. */
public final class Serialization {
    public static final Json json = app.bootstrap.BootstrapKt.getBootstrapJson();

    private Serialization() {
    }
}
