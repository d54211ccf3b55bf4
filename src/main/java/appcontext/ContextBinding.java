/*
 * Wraps an Android Context in a final field fixed at construction.
 */
package appcontext;

import android.content.Context;

/** The context as bound into the component graph. */
public final class ContextBinding {
    public final Context context;

    public ContextBinding(Context context) {
        this.context = context;
    }
}
