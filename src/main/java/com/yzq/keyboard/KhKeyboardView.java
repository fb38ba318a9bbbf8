/*
 * Drives two KeyboardViews found in a parent view, a price keyboard and a member keyboard, and
 * turns their key presses into edits on the current EditText. Both views share one
 * OnKeyboardActionListener, so keys from either view edit the same field at its selection start.
 * showKeyboard stores the target field and makes one view visible based on the field's input type.
 * Enter calls the finish listener before the action listener's onComplete, while backspace and
 * clear report through onBackspace and onClearAll.
 */
package com.yzq.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class KhKeyboardView {

    // 键盘弹出隐藏监听事件
    public interface OnActionListener {

        /**
         * 隐藏事件
         *
         * @param height 键盘高度
         * @param width  键盘宽度
         */
        void onKeyboardDismiss(int height, int width);

        /**
         * 显示事件
         *
         * @param height 键盘高度
         * @param width  键盘宽度
         */
        void onKeyboardShow(int height, int width);

        /**
         * 键盘返回事件
         */
        void onBackspace();

        /**
         * Called after the clear key has emptied the field.
         */
        void onClearAll();

        /**
         * Called on enter, after the finish listener's onEmpty has already run.
         */
        void onComplete();
    }

    /**
     * Sets the target field without changing which keyboard view is visible, unlike showKeyboard.
     */
    public void setEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }

    private EditText mEditText;

    private OnActionListener actionListener;
    private OnFinishListener mFinishListener;
    private Activity mContext;
    // 自定义键盘Model
    private Keyboard mPriceKeyboard;
    private Keyboard mMemberKeyboard;
    // 自定义键盘View
    private KeyboardView mPriceView;
    private KeyboardView mMemberView;

    private View parentView;
    /**
     * This single listener is attached to both keyboard views in the constructor.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {

            Log.d("primaryCode", "onPress--" + primaryCode);

            // Every branch disables key previews on the member view only. The price view's preview
            // is switched off once, in the constructor.
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {

                mMemberKeyboard.getKeys();
                mMemberView.setPreviewEnabled(false);

            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {

                mMemberView.setPreviewEnabled(false);

            } else if (primaryCode == 32) {

                mMemberView.setPreviewEnabled(false);

            } else {

                mMemberView.setPreviewEnabled(false);
            }
        }

        @Override
        public void onRelease(int primaryCode) {

            Log.d("primaryCode", "onRelease--" + primaryCode);
        }

        // Dispatches on the key code. Cancel hides the keyboards, enter finishes, and the delete
        // codes remove one character. Code -8 appends "00" at the end of the text rather than at
        // the cursor, clear empties the field, and any other code is inserted as a character.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            Log.d("primaryCode", "onKey--" + primaryCode);

            try {

                // Keys pressed before any field has been set are ignored.
                if (mEditText == null) {

                    return;
                }

                Editable editable = mEditText.getText();
                // Insertions and deletions happen at the selection start, not at the end of the
                // text.
                int start = mEditText.getSelectionStart();

                /**
                 * 根据键值进行操作
                 */

                if (primaryCode == Keyboard.KEYCODE_CANCEL) {

                    /**
                     * 隐藏键盘
                     */
                    hideKeyboard();

                } else if (primaryCode == KeyCode.KEYCODE_ENTER) {

                    /**
                     * 完成
                     */
                    mFinishListener.onEmpty();
                    // With KeyBoardDialogUtils wiring, onEmpty has already dismissed the popup, so
                    // listeners see onKeyboardDismiss before onComplete.
                    if (actionListener != null) {
                        actionListener.onComplete();
                    }

                } else if (primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == -35 || primaryCode == KeyCode.KEYCODE_DELETE_ALLIANCE) {

                    /**
                     * 回退
                     */
                    if (editable != null && editable.length() > 0) {

                        // With the cursor at 3, this removes the character at index 2. At position
                        // 0 nothing is removed, but onBackspace below still fires.
                        if (start > 0) {

                            editable.delete(start - 1, start);
                        }
                    }

                    if (actionListener != null) {
                        actionListener.onBackspace();
                    }
                } else if (primaryCode == -8) {

                    /**
                     * 双零
                     */
                    editable.append("00");

                } else if (primaryCode == KeyCode.KEYCODE_CLEAR) {

                    editable.clear();
                    if (actionListener != null) {
                        actionListener.onClearAll();
                    }

                } else {
                    //得到一个字符串，作为键
                    String keyText = Character.toString((char) primaryCode);
                    // The code is cast straight to a char, so a key with code 55 inserts "7" at
                    // the cursor.
                    editable.insert(start, keyText);
                }

            } catch (Exception e) {

                // Any exception is printed and that key press is dropped.
                e.printStackTrace();
            }
        }

        // The text and swipe callbacks are required by the interface and do nothing here.
        @Override
        public void onText(CharSequence text) {


        }

        @Override
        public void swipeLeft() {


        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

    };

    /**
     * The parent must contain keyboard_view and keyboard_view_2. If either is missing, setKeyboard
     * throws from this constructor.
     */
    public KhKeyboardView(Activity context, View parent) {

        mContext = context;
        parentView = parent;
        /**
         * 金额键盘
         */
        mPriceKeyboard = new Keyboard(mContext, R.xml.keyboard_numbers_magicbox);

        /**
         * 会员ID键盘
         */
        mMemberKeyboard = new Keyboard(mContext, R.xml.keyboard_numbers_magicbox_menber);

        // Both views keep their parsed keyboards for the object's lifetime; only visibility
        // changes afterwards.
        mPriceView = (KeyboardView) parentView.findViewById(R.id.keyboard_view);
        mMemberView = (KeyboardView) parentView.findViewById(R.id.keyboard_view_2);

        /**
         * 设置键盘显示的内容
         */
        mPriceView.setKeyboard(mPriceKeyboard);
        mPriceView.setEnabled(true);
        mPriceView.setPreviewEnabled(false);
        mPriceView.setOnKeyboardActionListener(listener);

        mMemberView.setKeyboard(mMemberKeyboard);
        mMemberView.setEnabled(true);
        mMemberView.setPreviewEnabled(false);
        mMemberView.setOnKeyboardActionListener(listener);
    }

    /**
     * Called when enter is pressed; it must be set before enter is used, or the enter key throws
     * and is dropped.
     */
    public void setOnFinishListener(OnFinishListener finishListener) {
        mFinishListener = finishListener;
    }

    /**
     * 显示自定义键盘
     */
    private void showMemberView() {
        // INVISIBLE, unlike GONE, keeps the hidden price view's layout space, so the popup height
        // does not change.
        try {
            if (mMemberView != null && mPriceView != null) {
                mMemberView.setVisibility(View.VISIBLE);
                mPriceView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义键盘
     */
    private void showPriceView() {
        try {
            if (mMemberView != null && mPriceView != null) {
                mMemberView.setVisibility(View.INVISIBLE);
                mPriceView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideKeyboard() {

        try {

            // Only VISIBLE views become GONE; a view left INVISIBLE by showPriceView or
            // showMemberView stays INVISIBLE.
            if (mMemberView.getVisibility() == View.VISIBLE) {
                mMemberView.setVisibility(View.GONE);
            }
            if (mPriceView.getVisibility() == View.VISIBLE) {
                mPriceView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义键盘
     *
     * @param editText 需要操作的EditText
     */
    public void showKeyboard(EditText editText) {

        try {

            // Stores the field, so later key presses edit it until another field is shown or set.
            mEditText = editText;

            int visibility = mEditText.getInputType();

            // The full input-type value, flags included, is compared with 2. A field whose type is
            // exactly 2 gets the member keyboard, and every other value gets the price keyboard.
            if (visibility != 2) {

                /**
                 * 金额键盘
                 */
                showPriceView();

            } else {

                /**
                 * 会员ID键盘
                 */
                showMemberView();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 完成事件回调函数
     */
    public interface OnFinishListener {

        /**
         * 完成编辑事件
         */
        void onEmpty();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Clears the listeners and the activity. The views and the current field stay referenced.
     */
    public void destroy(){

        actionListener = null;
        mContext = null;
        mFinishListener = null;
    }
}
