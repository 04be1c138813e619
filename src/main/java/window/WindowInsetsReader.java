/*
 * Fetches the window insets from WindowManager's current window metrics and passes them to G_2.a.
 */
package window;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import s.G_2;

/**
 * Reads the current window insets from Android's WindowMetrics API.
 */
public final class WindowInsetsReader {
    public static final WindowInsetsReader instance = new WindowInsetsReader();

    public G_2 currentInsets(Context context) {
        // getCurrentWindowMetrics exists only from API 30 onward.
        WindowInsets windowInsets = context.getSystemService(WindowManager.class)
                .getCurrentWindowMetrics()
                .getWindowInsets();
        return G_2.a(null, windowInsets);
    }
}
