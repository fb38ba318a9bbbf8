/*
 * Binds the pay-result screen's two text views and four buttons from a view tree onto a
 * PayResultActivity. A click on any of the four buttons goes to the activity's single
 * onViewClicked(View), which must tell the buttons apart by the view it receives. The constructor
 * does all the lookups and the listener wiring, and unbind() undoes them once. Each button is also
 * kept in a field of this binder, so unbind can detach its listener without reading it back from
 * the activity.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View viewConfirmButton;

  private View viewPaxPrintSignaturePage;

  private View viewPrintButtonNew;

  private View viewPaxPrintRealityPage;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * before this runs, or the required lookups fail.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the tree or the view has a different
    // type; the quoted text names the field in that error.
    target.textPaySuccess = Utils.findRequiredViewAsType(source, R.id.text_pay_success, "field 'textPaySuccess'", TextView.class);
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.payNumber, "field 'payNumber'", TextView.class);
    // Each button is looked up once and then used three times: cast into the activity field, kept
    // for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    viewConfirmButton = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity, so one tap
    // does not trigger a payment-result action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.printButtonNew, "field 'printButtonNew' and method 'onViewClicked'");
    target.printButtonNew = Utils.castView(view, R.id.printButtonNew, "field 'printButtonNew'", Button.class);
    viewPrintButtonNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pax_print_signature_page, "field 'paxPrintSignaturePage' and method 'onViewClicked'");
    target.paxPrintSignaturePage = Utils.castView(view, R.id.pax_print_signature_page, "field 'paxPrintSignaturePage'", Button.class);
    viewPaxPrintSignaturePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pax_print_reality_page, "field 'paxPrintRealityPage' and method 'onViewClicked'");
    target.paxPrintRealityPage = Utils.castView(view, R.id.pax_print_reality_page, "field 'paxPrintRealityPage'", Button.class);
    viewPaxPrintRealityPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then cleared before any field is touched, so a second unbind call
    // throws instead of clearing again.
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPaySuccess = null;
    target.payNumber = null;
    target.confirmButton = null;
    target.printButtonNew = null;
    target.paxPrintSignaturePage = null;
    target.paxPrintRealityPage = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity after the views
    // themselves are released.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
    viewPrintButtonNew.setOnClickListener(null);
    viewPrintButtonNew = null;
    viewPaxPrintSignaturePage.setOnClickListener(null);
    viewPaxPrintSignaturePage = null;
    viewPaxPrintRealityPage.setOnClickListener(null);
    viewPaxPrintRealityPage = null;
  }
}
