// Stand-in for AndroidX's activity result registry: b maps each registered key to its request
// code, d lists the keys launched and waiting for a result.
package b;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import d.a_2;
import d.b_2;
import d.f_2;

public final class j_2 {
    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    private final HashMap<String, b_2> callbacks = new HashMap<>();
    private final Activity activity;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    public f_2 register(String key, e.g_2 contract, b_2 callback) {
        b.put(key, b.size() + 1);
        callbacks.put(key, callback);
        return new f_2(this, key, contract);
    }

    /** Launches the intent for a result under the request code. */
    public void b(int requestCode, e.g_2 contract, Object input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }

    /** Hands a result to the callback of the launched key that owns the request code. */
    public void dispatch(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : b.entrySet()) {
            if (entry.getValue() == requestCode && d.remove(entry.getKey())) {
                callbacks.get(entry.getKey()).a(new a_2(resultCode, data));
            }
        }
    }
}
