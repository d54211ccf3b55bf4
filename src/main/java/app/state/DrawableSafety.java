/*
 * Decides whether a drawable tree may be mutated by walking into containers and wrappers.
 */
package app.state;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ScaleDrawable;

public final class DrawableSafety {
    private DrawableSafety() {
    }

    /** A container can be mutated only when every child can. */
    public static boolean canMutate(Drawable drawable) {
        if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState state = drawable.getConstantState();
            // A container whose constant state is not a DrawableContainerState passes as mutable,
            // and null children are skipped.
            if (state instanceof DrawableContainer.DrawableContainerState) {
                for (Drawable child : ((DrawableContainer.DrawableContainerState) state).getChildren()) {
                    if (child != null && !canMutate(child)) {
                        return false;
                    }
                }
            }
        } else if (drawable instanceof InsetDrawable) {
            // Inset and scale wrappers answer for their inner drawable, recursively. Any other
            // drawable, and a null one, counts as mutable.
            return canMutate(((InsetDrawable) drawable).getDrawable());
        } else if (drawable instanceof ScaleDrawable) {
            return canMutate(((ScaleDrawable) drawable).getDrawable());
        }
        return true;
    }
}
