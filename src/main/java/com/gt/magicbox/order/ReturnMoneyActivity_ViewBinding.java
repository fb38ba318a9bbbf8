/*
 * Connects ReturnMoneyActivity to its layout by storing eleven views in the activity's fields and
 * sending clicks on three of them to its onViewClicked, then undoes both in unbind. The
 * constructor looks up every view by id under the source view, and each required lookup fails at
 * once if the id is absent or has the wrong type. The three clickable views are also kept in this
 * object's own fields, so unbind can still reach their listeners after it has released the
 * activity.
 */
package com.gt.magicbox.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  private ReturnMoneyActivity target;

  private View view7f0902bd;

  private View view7f090e36;

  private View view7f090bfa;

  /**
   * Uses the window's decor view as the root, so it only finds views after the activity has called
   * setContentView.
   */
  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneyActivity_ViewBinding(final ReturnMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.moneyLayout, "field 'moneyLayout'", RelativeLayout.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.returnLayout, "field 'returnLayout'", RelativeLayout.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", RadioButton.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // confirmReturn is both stored in a field and given a click listener, so this one lookup
    // serves both purposes.
    view = Utils.findRequiredView(source, R.id.confirmReturn, "field 'confirmReturn' and method 'onViewClicked'");
    target.confirmReturn = Utils.castView(view, R.id.confirmReturn, "field 'confirmReturn'", Button.class);
    view7f0902bd = view;
    // The debouncing listener drops a further click that arrives before the current one has been
    // handled, so one quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.returnMoney = Utils.findRequiredViewAsType(source, R.id.returnMoney, "field 'returnMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onViewClicked'");
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    view7f090e36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selectReasonTextView = Utils.findRequiredViewAsType(source, R.id.selectReasonTextView, "field 'selectReasonTextView'", TextView.class);
    target.firstDivider = Utils.findRequiredView(source, R.id.firstDivider, "field 'firstDivider'");
    // reasonLayout has no field in the activity, so view7f090bfa is the only reference to it, and
    // unbind needs that reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.reasonLayout, "method 'onViewClicked'");
    view7f090bfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    // Clearing target first makes unbind work only once; a second call fails here instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.moneyLayout = null;
    target.returnLayout = null;
    target.first = null;
    target.second = null;
    target.radioGroup = null;
    target.confirmReturn = null;
    target.returnMoney = null;
    target.textReturn = null;
    target.selectReasonTextView = null;
    target.firstDivider = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // captured through target.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f090e36.setOnClickListener(null);
    view7f090e36 = null;
    view7f090bfa.setOnClickListener(null);
    view7f090bfa = null;
  }
}
