// Stand-in for AndroidX's WindowInsetsCompat: wraps the platform's insets.
package s;

import android.view.View;
import android.view.WindowInsets;

public final class G_2 {
    public final WindowInsets insets;

    private G_2(WindowInsets insets) {
        this.insets = insets;
    }

    public static G_2 a(View view, WindowInsets insets) {
        return new G_2(insets);
    }
}
