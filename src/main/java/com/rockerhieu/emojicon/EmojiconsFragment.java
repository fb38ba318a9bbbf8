package com.rockerhieu.emojicon;

/**
 * The emoji panel under the library's first package name (the app's customer-service screen uses it);
 * the panel itself is {@link com.rockerhieu.emojicon.fragment.EmojiconsFragment}.
 */
public class EmojiconsFragment extends com.rockerhieu.emojicon.fragment.EmojiconsFragment {

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return withArguments(new EmojiconsFragment(), useSystemDefault);
    }

    public interface OnEmojiSendListener extends com.rockerhieu.emojicon.fragment.EmojiconsFragment.OnEmojiSendListener {
    }

    public interface OnEmojiconBackspaceClickedListener
            extends com.rockerhieu.emojicon.fragment.EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    }
}
