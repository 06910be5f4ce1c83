// Stand-in for ML Kit's barcode scanning, which no registry here serves: ZXing reads the QR codes.
package com.google.mlkit.vision.barcode;

import android.graphics.*;

import com.google.android.gms.tasks.*;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.*;

public class BarcodeScanning {

  public static BarcodeScanning getClient() {
    return new BarcodeScanning();
  }

  public Task<List<Barcode>> process(InputImage image) {
    final Bitmap bitmap = image.bitmap;
    final int width = bitmap.getWidth();
    final int height = bitmap.getHeight();
    final int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    for (int i = 0; i < pixels.length; i++)
      if (Color.alpha(pixels[i]) == 0)
        pixels[i] = Color.WHITE;
    final List<Barcode> codes = new ArrayList<>();
    try {
      for (Result result : new QRCodeMultiReader().decodeMultiple(
          new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))))
        codes.add(new Barcode(result.getText()));
    } catch (NotFoundException ignored) {
    }
    // Returns an already completed task and reads only QR codes, unlike ML Kit, which processes
    // asynchronously and detects other formats too.
    return Tasks.forResult(codes);
  }
}
