// Stand-in for ML Kit's InputImage, which no registry here serves.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {

  public Bitmap bitmap;

  /**
   * The rotationDegrees argument is ignored in this stub, unlike ML Kit, which records the
   * rotation with the image.
   */
  public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
    final InputImage image = new InputImage();
    image.bitmap = bitmap;
    return image;
  }
}
