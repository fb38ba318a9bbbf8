/*
 * Connects the detail screen's views and clicks to its fields. The constructor looks up both text
 * views and the two rows by id, and each row forwards its click to onViewClicked. The one-argument
 * constructor searches the activity's decor view, and unbind clears the fields and listeners and
 * may run only once.
 */
package com.gt.magicbox.nfc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class NFCApplyCardDetailActivity_ViewBinding implements Unbinder {
  private NFCApplyCardDetailActivity target;

  private View unbungingView;

  private View reapplyCardView;

  public NFCApplyCardDetailActivity_ViewBinding(NFCApplyCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCApplyCardDetailActivity_ViewBinding(final NFCApplyCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.nfcApplyCardDetail_textView_NFCCardNo = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardDetail_textView_NFCCardNo, "field 'nfcApplyCardDetail_textView_NFCCardNo'", TextView.class);
    target.nfcApplyCardDetail_textView_bindingTime = Utils.findRequiredViewAsType(source, R.id.nfcApplyCardDetail_textView_bindingTime, "field 'nfcApplyCardDetail_textView_bindingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nfcApplyCardDetail_relativeLayout_unbunging, "method 'onViewClicked'");
    unbungingView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcApplyCardDetail_relativeLayout_reapplyCard, "method 'onViewClicked'");
    reapplyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NFCApplyCardDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfcApplyCardDetail_textView_NFCCardNo = null;
    target.nfcApplyCardDetail_textView_bindingTime = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    unbungingView.setOnClickListener(null);
    unbungingView = null;
    reapplyCardView.setOnClickListener(null);
    reapplyCardView = null;
  }
}
