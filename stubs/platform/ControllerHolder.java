// Stand-in for the Flutter platform plugin that holds the content sensitivity controller.
package platform;

import app.view.ContentSensitivityController;

public final class ControllerHolder {
    public ContentSensitivityController controller;
}
