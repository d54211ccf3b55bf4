/*
 * Finds the events file through the helper's file store and file name, then deletes it only if it
 * exists and has zero length.
 */
package u9;

import java.io.File;

/** Run after events were dropped from a helper's events file: an emptied file is deleted. */
public final class DeleteEmptyEventsFile implements Runnable {
    private final app.util.SecureStoreHelper helper;

    public DeleteEmptyEventsFile(app.util.SecureStoreHelper helper, int kind) {
        this.helper = helper;
    }

    @Override
    public void run() {
        File file = ((app.files.FileStore) helper.primary).fileFor((String) helper.secondary);
        // A file that still holds events is left in place.
        if (file.exists() && file.length() == 0) {
            file.delete();
        }
    }
}
