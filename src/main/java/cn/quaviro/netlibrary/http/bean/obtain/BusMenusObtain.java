/*
 * Holds a single menu entry, including its display data, target page, ordering and a link to its
 * parent entry by id. Each property is a private field with a plain getter and setter that store
 * values unchanged.
 */
package cn.quaviro.netlibrary.http.bean.obtain;

public class BusMenusObtain {

    private long id;//id
    private String menusName;//菜单名称
    private String icon;//菜单图标
    private String iconLan;//图标类名
    private String url;//点击跳转页面
    /**
     * Kept as a plain int; this class does not sort anything by it.
     */
    private int menusOrder;//菜单排序
    /**
     * Primitive long, so an entry whose parent id was never set reads 0.
     */
    private long menusPid;//父级菜单ID
    private String requestMode;//请求类型
    private String remarks;//具有特殊用途业务业务标识 如接诊服务
    /**
     * No guard in the setter enforces the do-not-change note; any string, null included, is
     * stored.
     */
    private String idenTi;//菜单标识（请勿改动！）

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMenusName() {
        return menusName;
    }

    public void setMenusName(String menusName) {
        this.menusName = menusName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconLan() {
        return iconLan;
    }

    public void setIconLan(String iconLan) {
        this.iconLan = iconLan;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMenusOrder() {
        return menusOrder;
    }

    public void setMenusOrder(int menusOrder) {
        this.menusOrder = menusOrder;
    }

    public long getMenusPid() {
        return menusPid;
    }

    public void setMenusPid(long menusPid) {
        this.menusPid = menusPid;
    }

    public String getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIdenTi() {
        return idenTi;
    }

    public void setIdenTi(String idenTi) {
        this.idenTi = idenTi;
    }
}
