// Stand-in for ML Kit's Barcode, which no registry here serves.
package com.google.mlkit.vision.barcode;

import android.webkit.URLUtil;

public class Barcode {

  public static final int TYPE_TEXT = 7;
  public static final int TYPE_URL = 8;

  private final String rawValue;

  Barcode(String rawValue) {
    this.rawValue = rawValue;
  }

  public int getValueType() {
    return URLUtil.isNetworkUrl(rawValue) ? TYPE_URL : TYPE_TEXT;
  }

  public UrlBookmark getUrl() {
    // Never null here, unlike ML Kit for non-URL codes.
    return new UrlBookmark();
  }

  public class UrlBookmark {

    public String getUrl() {
      return rawValue;
    }
  }
}
