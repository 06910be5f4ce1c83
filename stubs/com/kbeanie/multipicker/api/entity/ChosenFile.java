// Stand-in for multipicker's ChosenFile, which no registry here serves.
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {

  private String originalPath;

  public String getOriginalPath() {
    return originalPath;
  }

  public void setOriginalPath(String originalPath) {
    this.originalPath = originalPath;
  }
}
