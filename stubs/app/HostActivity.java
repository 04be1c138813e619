// Stand-in for Flutter's host activity: makes the engine, shows a plain view in place of the
// Flutter view, lets the app register its channels in configureFlutterEngine, sends the locales,
// and hands activity results to its registry and its picture-in-picture UI state to
// PipStateHelper.
package app;

import android.app.Activity;
import android.app.PictureInPictureUiState;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import app.view.ContentSensitivityController;
import app.view.PipStateHelper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewsController;
import platform.ControllerHolder;

public class HostActivity extends Activity {
    public final ActivityResultRegistry registry = new ActivityResultRegistry(this);
    public final ControllerHolder holder = new ControllerHolder();
    public FlutterEngine engine;
    public View flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new View(this);
        flutterView.setId(View.generateViewId());
        setContentView(flutterView);
        engine = new FlutterEngine(this, null, new PlatformViewsController(), true, false);
        new ContentSensitivityController(flutterView.getId(), this, holder);
        configureFlutterEngine(engine);
    }

    /** The app registers its channels on the engine here. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        engine.localization.pushLocales(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        engine.localization.pushLocales(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        registry.dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onPictureInPictureUiStateChanged(PictureInPictureUiState state) {
        super.onPictureInPictureUiStateChanged(state);
        if (Build.VERSION.SDK_INT >= 35) {
            PipStateHelper.checkTransitioningToPip(state);
        }
    }
}
