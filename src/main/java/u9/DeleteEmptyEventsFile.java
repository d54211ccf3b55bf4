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
        File file = ((a0.f_2) helper.primary).d((String) helper.secondary);
        if (file.exists() && file.length() == 0) {
            file.delete();
        }
    }
}
