/*
 * Asks a picture-in-picture UI state whether it is transitioning into picture-in-picture and
 * discards the answer.
 */
package app.view;

import android.app.PictureInPictureUiState;

public abstract class PipStateHelper {

  public static void checkTransitioningToPip(PictureInPictureUiState pictureInPictureUiState) {
    pictureInPictureUiState.isTransitioningToPip();
  }
}
