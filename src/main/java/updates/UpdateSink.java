/*
 * Receives each update event through handleUpdate.
 */
package updates;

public interface UpdateSink {
    void handleUpdate(core.UpdateEvent update);
}
