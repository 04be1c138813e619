// Stand-in for AndroidX's activity result contracts: StartActivityForResult starts the given
// intent for a result.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
    }
}
