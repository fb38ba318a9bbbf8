package com.rockerhieu.emojicon.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The emoji panel: the emoji grid, the GIF emoticons (shown when the host activity takes GIF clicks), a
 * backspace key for the host's {@link OnEmojiconBackspaceClickedListener} and a send key for the
 * {@link OnEmojiSendListener} set with {@link #setOnEmojiSendListener}.
 */
public class EmojiconsFragment extends BaseFragment {
    private static OnEmojiSendListener onEmojiSendListener;
    private EmojiconGridFragment gridFragment;
    private DuoFriendEmoticonsFragment gifFragment;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return withArguments(new EmojiconsFragment(), useSystemDefault);
    }

    protected static <F extends EmojiconsFragment> F withArguments(F fragment, boolean useSystemDefault) {
        Bundle args = new Bundle();
        args.putBoolean(EmojiconGridFragment.USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setOnEmojiSendListener(OnEmojiSendListener listener) {
        onEmojiSendListener = listener;
    }

    /** Puts the emoji in place of the selection, or at the end when the box has no cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        if (start < 0) {
            text.append(emojicon.getEmoji());
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
        }
    }

    /** Deletes as the keyboard's delete key does: the selection, or the character (emoji) before the cursor. */
    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.emojicons;
    }

    @Override
    public void initView(View view) {
        gridFragment = new EmojiconGridFragment();
        gridFragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().add(R.id.emojicons_content, gridFragment).commit();
        view.findViewById(R.id.emojicons_tab_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(gridFragment);
            }
        });
        View gifTab = view.findViewById(R.id.emojicons_tab_gif);
        gifTab.setVisibility(getActivity() instanceof DuoFriendEmoticonsFragment.OnDuoFriendEmoticonClickedListener ? View.VISIBLE : View.GONE);
        gifTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gifFragment == null) {
                    gifFragment = DuoFriendEmoticonsFragment.newInstance();
                    getChildFragmentManager().beginTransaction().add(R.id.emojicons_content, gifFragment).commitNow();
                }
                show(gifFragment);
            }
        });
        view.findViewById(R.id.emojicons_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        view.findViewById(R.id.emojicons_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiSendListener != null) {
                    onEmojiSendListener.onSend();
                }
            }
        });
    }

    private void show(Fragment page) {
        Fragment other = page == gridFragment ? gifFragment : gridFragment;
        if (other != null) {
            getChildFragmentManager().beginTransaction().show(page).hide(other).commit();
        }
    }

    /** Redraws the emoji grid (the host calls it when the panel is shown again). */
    public void notifyData() {
        if (gridFragment != null) {
            gridFragment.notifyData();
        }
    }

    public interface OnEmojiSendListener {
        void onSend();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
