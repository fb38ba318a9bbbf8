/*
 * Describes one ERP entry: display texts, logo and link URLs, theme colours, an availability flag
 * and sort values, plus three app-side boolean flags and a JavaScript callback name. Fields are
 * filled through per-field setters, or in part by the static transform method, which copies eight
 * fields from a WorkbenchIndexBean.ErpDataBean. Because it is Serializable, an instance can be
 * passed or stored as a whole.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * ERP对象实体类
 */
public class AppErpListBean implements Serializable {
  /**
   * id
   */
  private long id;
  /**
   * 名称
   */
  private String name;
  /**
   * 昵称
   */
  private String nickName;
  /**
   * 图标url
   */
  private String logoUrl;
  /**
   * 详情
   */
  private String moreUrl;
  /**
   * Typed as Object, so any value may be stored here, and a reader must check the actual type
   * before using it.
   */
  private Object proUrl;
  /**
   * 主题色
   */
  private String themeColor;
  /**
   * 主题渐变色
   */
  private String themeGradient;
  /**
   * erp 描述
   */
  private String erpDescribe;
  /**
   * 是否可用
   */
  private int isOk;
  /**
   * Erp排序
   */
  private int sort;
  /**
   * Unlike sort, this is an Object rather than an int, so it stays null until it is set.
   */
  private Object h5Sort;
  /**
   * 对应具体的 erp
   */
  private String erpModel;
  /**
   * 评估地址
   */
  private String assessUrl;
  /**
   * APK下载地址
   */
  private String apkUrl;
  private String remarks;
  private int appVersionCode;
  private String routeUrl;

  /** ---------------------------以下为 app 内部判断使用参数---------------------------- */

  /**
   * 是否需要保存 webView, 默认为 true
   */
  private boolean isNeedSaveWebView = true;
  /**
   * 是否加载本地资源
   */
  private boolean isLocalRes = false;
  /**
   * 是否是测试地址
   */
  private boolean isDebugTest = false;

  /**
   * Finish Load Call Js Func
   */
  private String finishLoadCallJsFunc;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  public void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public String getMoreUrl() {
    return moreUrl;
  }

  public void setMoreUrl(String moreUrl) {
    this.moreUrl = moreUrl;
  }

  public Object getProUrl() {
    return proUrl;
  }

  public void setProUrl(Object proUrl) {
    this.proUrl = proUrl;
  }

  public String getThemeColor() {
    return themeColor;
  }

  public void setThemeColor(String themeColor) {
    this.themeColor = themeColor;
  }

  public String getThemeGradient() {
    return themeGradient;
  }

  public void setThemeGradient(String themeGradient) {
    this.themeGradient = themeGradient;
  }

  public String getErpDescribe() {
    return erpDescribe;
  }

  public void setErpDescribe(String erpDescribe) {
    this.erpDescribe = erpDescribe;
  }

  public int getIsOk() {
    return isOk;
  }

  public void setIsOk(int isOk) {
    this.isOk = isOk;
  }

  public int getSort() {
    return sort;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public Object getH5Sort() {
    return h5Sort;
  }

  public void setH5Sort(Object h5Sort) {
    this.h5Sort = h5Sort;
  }

  public String getErpModel() {
    return erpModel;
  }

  public void setErpModel(String erpModel) {
    this.erpModel = erpModel;
  }

  /**
   * The accessors use the boolean property form isLocalRes and setLocalRes, while the field itself
   * keeps its is prefix.
   */
  public boolean isLocalRes() {
    return isLocalRes;
  }

  public void setLocalRes(boolean localRes) {
    isLocalRes = localRes;
  }

  public boolean isNeedSaveWebView() {
    return isNeedSaveWebView;
  }

  public void setNeedSaveWebView(boolean needSaveWebView) {
    isNeedSaveWebView = needSaveWebView;
  }

  public String getAssessUrl() {
    return assessUrl;
  }

  public void setAssessUrl(String assessUrl) {
    this.assessUrl = assessUrl;
  }

  public String getApkUrl() {
    return apkUrl;
  }

  public void setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public int getAppVersionCode() {
    return appVersionCode;
  }

  public void setAppVersionCode(int appVersionCode) {
    this.appVersionCode = appVersionCode;
  }

  public String getRouteUrl() {
    return routeUrl;
  }

  public void setRouteUrl(String routeUrl) {
    this.routeUrl = routeUrl;
  }

  public boolean isDebugTest() {
    return isDebugTest;
  }

  public void setDebugTest(boolean debugTest) {
    isDebugTest = debugTest;
  }

  public String getFinishLoadCallJsFunc() {
    return finishLoadCallJsFunc;
  }

  public void setFinishLoadCallJsFunc(String finishLoadCallJsFunc) {
    this.finishLoadCallJsFunc = finishLoadCallJsFunc;
  }

  /**
   * Returns null for a null source. Otherwise it builds a new bean with the theme gradient, name,
   * description, theme colour, ERP model, more URL, logo URL and assess URL copied. Every other
   * field keeps its default: id, sort and isOk are 0, isNeedSaveWebView is true, and the local and
   * debug flags are false.
   */
  public static AppErpListBean transform(WorkbenchIndexBean.ErpDataBean erpDataBean) {

    if (erpDataBean == null) { return null; }
    AppErpListBean erpBean = new AppErpListBean();
    erpBean.setThemeGradient(erpDataBean.getThemeGradient());
    // The source's ERP name goes into name, and nickName stays null.
    erpBean.setName(erpDataBean.getErpName());
    erpBean.setErpDescribe(erpDataBean.getErpDescribe());
    erpBean.setThemeColor(erpDataBean.getThemeColor());
    // String.valueOf turns the model into text whatever its type, so a model of 5 is stored as
    // "5", and a null object reference is stored as the text "null" rather than a null field.
    erpBean.setErpModel(String.valueOf(erpDataBean.getErpModel()));
    erpBean.setMoreUrl(erpDataBean.getMoreUrl());
    erpBean.setLogoUrl(erpDataBean.getLogoUrl());
    erpBean.setAssessUrl(erpDataBean.getAssessUrl());
    return erpBean;
  }
}
