/*
 * Built with a null Context, so its state lies only in the two inherited fields set here.
 */
package app.billing;

import android.content.Context;

import app.files.FileStore;
import app.util.SecureStoreHelper;

/**
 * The events-file helper: primary is the file store, secondary the events file's name.
 */
public class CachedStore extends SecureStoreHelper {
    public CachedStore(FileStore fileStore, String fileName) {
        super((Context) null);
        primary = fileStore;
        secondary = fileName;
    }
}
