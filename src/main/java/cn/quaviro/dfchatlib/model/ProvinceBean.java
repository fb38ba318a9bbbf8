package cn.quaviro.dfchatlib.model;

/**
 * Province item of a picker list (the share screen only declares a list of them).
 */
public class ProvinceBean {
}
