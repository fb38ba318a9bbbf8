package cn.quaviro.dfchatlib.widget.pop.listener;

/**
 * Choice of the announcement menu: edit or delete.
 */
public interface OnPopupBulletinItemClick {
    void onEdit();

    void onDelete();
}
