/*
 * One class serves two roles, chosen by kind and by which constructor filled first, second and
 * third. The relocation form reads the plugin, the options and the callback out of the helper's
 * quaternary, primary and tertiary fields.
 */
package n7;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;

/**
 * Kind 0: after the second authentication of a key relocation, wraps the data key with the new
 * cipher and stores it at the new location (the options of the helper), then reports to the
 * helper's callback. Kind 10: a scheduler made by a DI provider, handed out by get().
 */
public final class f_2 implements StorageCallback, q4.Provider {
    /** Preference name of the wrapped data key; it must stay byte for byte as stored. */
    private static final String KEY_NAME = "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";

    private final int kind;
    private final Object first;
    private final Object second;
    private final Object third;

    public f_2(app.util.SecureStoreHelper relocation, Cipher newCipher, byte[] keyBytes, int kind) {
        this.kind = kind;
        this.first = relocation;
        this.second = newCipher;
        this.third = keyBytes;
    }

    public f_2(Context context, Object wallClock, Object uptimeClock, int kind, boolean unused) {
        this.kind = kind;
        this.first = context;
        this.second = wallClock;
        this.third = uptimeClock;
    }

    @Override
    public void c(Object result) {
        app.util.SecureStoreHelper relocation = (app.util.SecureStoreHelper) first;
        SecureStorage plugin = (SecureStorage) relocation.quaternary;
        StorageOptions options = (StorageOptions) relocation.primary;
        try {
            // doFinal on the new cipher wraps the key bytes; any failure here or in the write
            // below skips the success report.
            byte[] wrapped = ((Cipher) second).doFinal((byte[]) third);
            // The key is stored under the same name in the file that the options select, so each
            // namespace keeps its own wrapped key.
            plugin.context.getSharedPreferences(options.preferencesName(), 0).edit()
                    .putString(KEY_NAME, Base64.encodeToString(wrapped, 0)).commit();
        } catch (Exception e) {
            // The failure goes to the helper's o, and returning here means the callback's c is not
            // called.
            relocation.o(e);
            return;
        }
        ((a6.RelocationCallback) relocation.tertiary).c(null);
    }

    @Override
    public void o(Exception error) {
        ((app.util.SecureStoreHelper) first).o(error);
    }

    @Override
    public Object get() {
        // Only the provider form hands itself out; every other kind throws.
        if (kind != 10) {
            throw new IllegalStateException("not a provider: kind " + kind);
        }
        return this;
    }
}
