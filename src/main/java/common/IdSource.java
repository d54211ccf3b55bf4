/*
 * Wraps an id in a new object on every call; equals is not overridden, so two sources with the
 * same id are distinct.
 */
package common;

/** Identifies a source by its numeric id. */
public final class IdSource {
    public final int id;

    private IdSource(int id) {
        this.id = id;
    }

    public static Object forId(int id) {
        return new IdSource(id);
    }
}
