/*
 * Checks under Robolectric that WindowInsetsHelper gives a set-up activity the same insets that
 * the activity's WindowManager reports in its current window metrics.
 */
package ui.insets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {
    @Test
    public void returnsTheCurrentWindowInsets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager windowManager = activity.getSystemService(WindowManager.class);
        // getCurrentWindowMetrics exists only from API level 30.
        assertEquals(windowManager.getCurrentWindowMetrics().getWindowInsets(),
                WindowInsetsHelper.INSTANCE.getWindowInsetsCompat(activity).insets);
    }
}
