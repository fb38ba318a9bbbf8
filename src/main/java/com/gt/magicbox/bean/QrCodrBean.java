/*
 * Holds a scan type and two parameters. The constructor sets only type and params_1, so params_2
 * stays null until setParams_2 runs.
 */
package com.gt.magicbox.bean;

public class QrCodrBean {

    /**
     * 盟主合作商户绑定
     */
    public static final int TYPE_ALLIANCE_CHAREOFF = 1;

    /**
     * 手台扫码类型:
     * 1:盟主合作商绑定二维码
     */
    private int type;
    private int params_1;// 参数1
    private String params_2;// 参数2

    /**
     * For example, new QrCodrBean(QrCodrBean.TYPE_ALLIANCE_CHAREOFF, 5) yields type 1, params_1 5
     * and params_2 null.
     */
    public QrCodrBean(int type, int params_1) {
        this.type = type;
        this.params_1 = params_1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParams_1() {
        return params_1;
    }

    public void setParams_1(int params_1) {
        this.params_1 = params_1;
    }

    public String getParams_2() {
        return params_2;
    }

    public void setParams_2(String params_2) {
        this.params_2 = params_2;
    }
}
