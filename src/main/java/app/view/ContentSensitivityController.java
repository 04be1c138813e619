/*
 * Reads and changes the content sensitivity of one view, which it looks up by id in the host
 * activity, and registers itself in the holder when constructed. Both methods look the view up
 * again on every call. On API levels below 35 the getter reports not sensitive, while the setter
 * throws.
 */
package app.view;

import android.os.Build;
import android.view.View;

import app.HostActivity;
import platform.ControllerHolder;

/** Handles interacting with the content sensitivity on the view. */
public final class ContentSensitivityController {

  public final ControllerHolder holder;
  public final int viewId;
  public HostActivity activity;

  public ContentSensitivityController(int viewId, HostActivity activity, ControllerHolder holder) {
    this.activity = activity;
    this.viewId = viewId;
    this.holder = holder;
    this.holder.controller = this;
  }

  public final int getContentSensitivity() {
    if (Build.VERSION.SDK_INT >= 35) {
      View view = activity.findViewById(viewId);
      if (view == null) {
        // A missing view is an argument error and is not treated as "not sensitive".
        throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
      }
      return view.getContentSensitivity();
    } else {
      return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }
  }

  public final void setContentSensitivity(int sensitivity) {
    if (Build.VERSION.SDK_INT >= 35) {
      View view = activity.findViewById(viewId);
      if (view == null) {
        throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
      }
      int currentSensitivity = view.getContentSensitivity();
      // Writes and invalidates only on a real change, so setting the current value again causes no
      // redraw.
      if (currentSensitivity != sensitivity) {
        view.setContentSensitivity(sensitivity);
        view.invalidate();
      }
    } else {
      // Unlike the getter, the setter has no fallback on older releases, so callers must check
      // support first.
      throw new IllegalStateException(
          "isSupported() should be called before attempting to set content sensitivity as it is"
              + " not supported on this device.");
    }
  }

}
