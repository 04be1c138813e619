// Stand-in for AndroidX's activity result launcher: its registry, key and contract.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Holds fields only; AndroidX's launcher also has launch() and unregister().
 */
public final class ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContracts.StartActivityForResult contract;

    public ActivityResultLauncher(ActivityResultRegistry registry, String key,
            ActivityResultContracts.StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
