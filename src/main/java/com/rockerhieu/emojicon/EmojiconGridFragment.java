package com.rockerhieu.emojicon;

/**
 * The emoji grid under the library's first package name; see {@link com.rockerhieu.emojicon.fragment.EmojiconGridFragment}.
 */
public class EmojiconGridFragment extends com.rockerhieu.emojicon.fragment.EmojiconGridFragment {

    public interface OnEmojiconClickedListener
            extends com.rockerhieu.emojicon.fragment.EmojiconGridFragment.OnEmojiconClickedListener {
    }
}
