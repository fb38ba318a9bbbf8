/*
 * A delete-confirmation dialog with a title, content text and cancel and confirm labels.
 * ButterKnife.bind fills the public TextView fields through DeleteTipDialog_ViewBinding and routes
 * their clicks to onCancel and onConfirm. Cancel dismisses the dialog. Confirm only notifies the
 * listener with -1 and leaves closing to the listener.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

public class DeleteTipDialog extends CommonDialog {
    public TextView tipTitleTv;
    public TextView tipContentTv;
    public TextView dialogCancelTv;
    public TextView dialogConfirmTv;

    private OnItemClickListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_dialog_delete_tip_layout);
        // Must run before initView, because the text view fields stay null until binding.
        ButterKnife.bind(this);
        initView();

    }

    public DeleteTipDialog(Context context) {
        super(context);
    }

    private void initView() {
        dialogCancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
        dialogConfirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_confirm));
    }

    public void onCancel(View view) {
        dismiss();
    }

    /**
     * Does not dismiss; with no listener set, the confirm tap does nothing.
     */
    public void onConfirm(View view) {
        if (mListener != null) {
            mListener.onClick(-1);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
