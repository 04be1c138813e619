/*
 * Wraps one of three small callbacks behind a single Function1, picked by kind, with target as the
 * captured object. Kind 0 launches the activity's picker launcher with the given Intent through
 * its ActivityResultRegistry. Kind 1 formats a collection element. Any other kind ignores its
 * argument and returns the target's value.
 */
package app.usb;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aviometrics.parabaro.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;

public final class ActivityLaunchFunction implements Function1 {
    /**
     * Selects the branch in invoke; target must have the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityLaunchFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj2;
                Intent intent = (Intent) obj;
                ActivityResultLauncher launcher = mainActivity.pickerLauncher;
                ActivityResultRegistry registry = launcher.registry;
                LinkedHashMap linkedHashMap = registry.keyToRc;
                ArrayList arrayList = registry.launchedKeys;
                String key = launcher.key;
                Object obj3 = linkedHashMap.get(key);
                ActivityResultContracts.StartActivityForResult contract = launcher.contract;
                // A null request code means the launcher's key is not registered, so the launch
                // fails with IllegalStateException instead of reaching onLaunch.
                if (obj3 != null) {
                    int intValue = ((Number) obj3).intValue();
                    // The key is marked as launched before onLaunch and removed again if onLaunch
                    // throws, so a failed launch is not left recorded.
                    arrayList.add(key);
                    try {
                        registry.onLaunch(intValue, contract, intent);
                    } catch (Exception e) {
                        arrayList.remove(key);
                        throw e;
                    }
                } else {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + intent + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
                return Unit.INSTANCE;
            case 1:
                // A collection that contains itself prints that element as "(this Collection)"
                // instead of recursing into its own string form.
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            default:
                U0.f_2 source = (U0.f_2) obj2;
                return source.a();
        }
    }
}
