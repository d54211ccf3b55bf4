/*
 * Lazily resolves a File under the application's files directory, named after the KeysetManager's
 * extra string.
 */
package androidx.lifecycle;

import java.io.File;

import android.app.Application;

import app.keyset.KeysetManager;
import functions.Function0;

/** Lazy initializer; kind 9 gives the directory of the owner's base path in the app's files. */
public final class FilesDirInitializer implements Function0 {
    public final int kind;
    public final Object owner;

    public FilesDirInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // owner must be a KeysetManager whose target is an Application and whose extra is a
        // String; anything else fails with ClassCastException on invoke, not at construction.
        KeysetManager holder = (KeysetManager) owner;
        return new File(((Application) holder.target).getFilesDir(), (String) holder.extra);
    }
}
