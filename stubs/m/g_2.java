// Stand-in for AndroidX's ContextCompat: j starts a foreground service.
package m;

import android.content.Context;
import android.content.Intent;

public final class g_2 {
    public static void j(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
