package cn.quaviro.dfchatlib.widget.pop.listener;

/**
 * Choice of the media popup: take a picture or pick from the album.
 */
public interface OnPopupSelect {
    void onShot();

    void onAlbum();
}
