/*
 * Carries one entry of a "more" menu as an icon, a function name and a title, all set through the
 * only constructor and changeable later through the setters.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * More Menu List Item Data
 */
public class AppMoreMenuItemBean implements Serializable {
  /**
   * The constructor overwrites these empty-string initial values, so a null argument still leaves
   * a null field.
   */
  private String icon = "";
  private String functionName = "";
  private String title = "";

  public AppMoreMenuItemBean(String icon, String functionName, String title) {
    this.icon = icon;
    this.functionName = functionName;
    this.title = title;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getFunctionName() {
    return functionName;
  }

  public void setFunctionName(String functionName) {
    this.functionName = functionName;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
