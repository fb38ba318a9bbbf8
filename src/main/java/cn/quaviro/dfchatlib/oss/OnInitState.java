/*
 * Reports whether storage client setup succeeded, or why it failed.
 */
package cn.quaviro.dfchatlib.oss;

public interface OnInitState {

    void onSuccess();

    void onFail(String errorMsg);

}
