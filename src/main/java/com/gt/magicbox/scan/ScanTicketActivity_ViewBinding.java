/*
 * Connects ScanTicketActivity to its layout: the constructor looks up each view by id, assigns it
 * to the matching activity field, and sets a debouncing click listener on the record link, the
 * manual-entry switch and the flash area, each forwarding to onViewClicked. Those three views are
 * kept in fields so that unbind can remove their listeners. unbind then clears the activity's
 * fields and refuses a second call.
 */
package com.gt.magicbox.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanTicketActivity_ViewBinding implements Unbinder {
  private ScanTicketActivity target;

  /**
   * The three view fields hold the clickable views so unbind can detach their listeners:
   * view2131298240 is the record link, view2131298554 the manual-entry switch, and view2131298398
   * the flash area.
   */
  private View view2131298240;

  private View view2131298554;

  private View view2131298398;

  public ScanTicketActivity_ViewBinding(ScanTicketActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanTicketActivity_ViewBinding(final ScanTicketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted description in its message, if the id is missing
    // or the view is not of the given type, so a layout change surfaces here at bind time.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.flashText = Utils.findRequiredViewAsType(source, R.id.flashText, "field 'flashText'", TextView.class);
    target.flashCheckbox = Utils.findRequiredViewAsType(source, R.id.flashCheckbox, "field 'flashCheckbox'", CheckBox.class);
    // The record link is both a field and a click target, so it is found once as a plain View,
    // kept for unbind, and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.scan_ticket_record, "field 'scanTicketRecord' and method 'onViewClicked'");
    target.scanTicketRecord = Utils.castView(view, R.id.scan_ticket_record, "field 'scanTicketRecord'", TextView.class);
    view2131298240 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTicketUserName = Utils.findRequiredViewAsType(source, R.id.tvTicketUserName, "field 'tvTicketUserName'", TextView.class);
    target.tvTicketUserPhone = Utils.findRequiredViewAsType(source, R.id.tvTicketUserPhone, "field 'tvTicketUserPhone'", TextView.class);
    target.tvTicketUserTime = Utils.findRequiredViewAsType(source, R.id.tvTicketUserTime, "field 'tvTicketUserTime'", TextView.class);
    target.rvTicketUserIdNum = Utils.findRequiredViewAsType(source, R.id.rvTicketUserIdNum, "field 'rvTicketUserIdNum'", RecyclerView.class);
    target.tvTicketProName = Utils.findRequiredViewAsType(source, R.id.tvTicketProName, "field 'tvTicketProName'", TextView.class);
    target.ivTicketShow = Utils.findRequiredViewAsType(source, R.id.ivTicketShow, "field 'ivTicketShow'", ImageView.class);
    target.tvTicketSpeName = Utils.findRequiredViewAsType(source, R.id.tvTicketSpeName, "field 'tvTicketSpeName'", TextView.class);
    target.tvTicketOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvTicketOrderPrice, "field 'tvTicketOrderPrice'", TextView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tvTicketNo, "field 'tvTicketNo'", TextView.class);
    target.ticketScanLayout = Utils.findRequiredViewAsType(source, R.id.ticket_scan_layout, "field 'ticketScanLayout'", LinearLayout.class);
    // The manual-entry switch and the flash area are click targets only, with no field in the
    // activity; they are kept solely so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.switchScanCode, "method 'onViewClicked'");
    view2131298554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashClickArea, "method 'onViewClicked'");
    view2131298398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanTicketActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.captureScanLine = null;
    target.flashText = null;
    target.flashCheckbox = null;
    target.scanTicketRecord = null;
    target.tvTicketUserName = null;
    target.tvTicketUserPhone = null;
    target.tvTicketUserTime = null;
    target.rvTicketUserIdNum = null;
    target.tvTicketProName = null;
    target.ivTicketShow = null;
    target.tvTicketSpeName = null;
    target.tvTicketOrderPrice = null;
    target.tvTicketNo = null;
    target.ticketScanLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131298554.setOnClickListener(null);
    view2131298554 = null;
    view2131298398.setOnClickListener(null);
    view2131298398 = null;
  }
}
