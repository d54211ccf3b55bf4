/*
 * Lets a walk over a view hierarchy ask, for each view, whether it should be picked.
 */
package app.plugins.sensors;

import android.view.View;

/** Picks views while a view hierarchy is walked. */
public interface ViewPredicate {
    boolean matchesViewClass(View view);
}
