package cn.quaviro.dfchatlib.widget.pop.listener;

/**
 * The confirm button of a popup was pressed.
 */
public interface OnPopupConfirm {
    void onConfirm();
}
