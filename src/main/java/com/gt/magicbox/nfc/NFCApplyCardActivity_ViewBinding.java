/*
 * Wires the six views of NFCApplyCardActivity to its fields. ButterKnife.bind(this) in the
 * activity finds this class by name and calls the one-argument constructor, which searches the
 * window's decor view. Each field is looked up by id and cast to its type, and unbind sets all six
 * fields back to null.
 */
package com.gt.magicbox.nfc;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class NFCApplyCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already released.
     */
    private NFCApplyCardActivity target;

    @UiThread
    public NFCApplyCardActivity_ViewBinding(NFCApplyCardActivity target) {
        // Searches the decor view, so setContentView must already have run, as it does in onCreate
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NFCApplyCardActivity_ViewBinding(NFCApplyCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into that error message.
        target.nfcApplyCardActivity_relativeLayout_step1 = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_relativeLayout_step1, "field 'nfcApplyCardActivity_relativeLayout_step1'", RelativeLayout.class);
        target.nfcApplyCardActivity_progressBar_step2 = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_progressBar_step2, "field 'nfcApplyCardActivity_progressBar_step2'", ProgressBar.class);
        target.nfcApplyCardActivity_textView_step2_progress_text = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_textView_step2_progress_text, "field 'nfcApplyCardActivity_textView_step2_progress_text'", TextView.class);
        target.nfcApplyCardActivity_relativeLayout_step2 = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_relativeLayout_step2, "field 'nfcApplyCardActivity_relativeLayout_step2'", RelativeLayout.class);
        target.nfcApplyCardActivity_textView_step2_cardNumber = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_textView_step2_cardNumber, "field 'nfcApplyCardActivity_textView_step2_cardNumber'", TextView.class);
        target.nfcApplyCardActivity_relativeLayout_step2_success = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardActivity_relativeLayout_step2_success, "field 'nfcApplyCardActivity_relativeLayout_step2_success'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NFCApplyCardActivity target = this.target;
        // A second call to unbind fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nfcApplyCardActivity_relativeLayout_step1 = null;
        target.nfcApplyCardActivity_progressBar_step2 = null;
        target.nfcApplyCardActivity_textView_step2_progress_text = null;
        target.nfcApplyCardActivity_relativeLayout_step2 = null;
        target.nfcApplyCardActivity_textView_step2_cardNumber = null;
        target.nfcApplyCardActivity_relativeLayout_step2_success = null;
    }
}
