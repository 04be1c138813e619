// Stand-in for AndroidX's activity result registry: keyToRc maps each registered key to its
// request code, launchedKeys lists the keys launched and waiting for a result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> keyToRc = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    private final HashMap<String, ActivityResultCallback<Object>> callbacks = new HashMap<>();
    private final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ActivityResultLauncher register(String key, ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback<Object> callback) {
        keyToRc.put(key, keyToRc.size() + 1);
        callbacks.put(key, callback);
        return new ActivityResultLauncher(this, key, contract);
    }

    /** Launches the intent for a result under the request code. */
    public void onLaunch(int requestCode, ActivityResultContracts.StartActivityForResult contract, Object input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }

    /** Hands a result to the callback of the launched key that owns the request code. */
    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : keyToRc.entrySet()) {
            if (entry.getValue() == requestCode && launchedKeys.remove(entry.getKey())) {
                callbacks.get(entry.getKey()).onActivityResult(new ActivityResult(resultCode, data));
            }
        }
    }
}
