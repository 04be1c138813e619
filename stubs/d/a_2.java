// Stand-in for AndroidX's activity result: result code b and data c.
package d;

import android.content.Intent;

public final class a_2 {
    public final int b;
    public final Intent c;

    public a_2(int b, Intent c) {
        this.b = b;
        this.c = c;
    }
}
