/*
 * Immutable pair of a target type code and an id, both fixed at construction.
 */
package app.bridge;

/** The text-input target: type 2 is a framework client, type 3 a virtual-display platform view. */
public final class ConfigRepository {
    public final int type;
    public final int id;

    public ConfigRepository(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
