/*
 * Connects the views of the duty record layout to DutyRecordActivity's fields and routes clicks on
 * its two buttons to onViewClicked. The constructors look up each id in the given root and assign
 * the view to the target. unbind reverses this: it nulls the fields and detaches the click
 * listeners. ButterKnife.bind(this) in the activity creates it, and unbind may be called only
 * once.
 */
package com.gt.magicbox.app.exchange;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DutyRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private DutyRecordActivity target;

  /**
   * The button views are kept so that unbind can remove the listeners set on them.
   */
  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public DutyRecordActivity_ViewBinding(DutyRecordActivity target) {
    // Binding to the activity itself uses its window's decor view as the root, so the ids are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyRecordActivity_ViewBinding(final DutyRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A layout that lacks one of these ids, or has it on a view of
    // another type, fails here during bind instead of leaving a null field to be hit later.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.deviceNumKey = Utils.findRequiredViewAsType(source, R.id.deviceNumKey, "field 'deviceNumKey'", TextView.class);
    target.deviceNumValue = Utils.findRequiredViewAsType(source, R.id.deviceNumValue, "field 'deviceNumValue'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rect1 = Utils.findRequiredViewAsType(source, R.id.rect1, "field 'rect1'", ImageView.class);
    target.list1Title = Utils.findRequiredViewAsType(source, R.id.list1Title, "field 'list1Title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.rect2 = Utils.findRequiredViewAsType(source, R.id.rect2, "field 'rect2'", ImageView.class);
    target.list2Title = Utils.findRequiredViewAsType(source, R.id.list2Title, "field 'list2Title'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerViewLayout2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewLayout2, "field 'recyclerViewLayout2'", RelativeLayout.class);
    target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The button view is looked up once and used both for the typed field and for the listener.
    // The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // The debouncing listener drops a click that arrives too soon after another one, so rapid taps
    // are not all passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.dutyTimeValue = Utils.findRequiredViewAsType(source, R.id.dutyTimeValue, "field 'dutyTimeValue'", TextView.class);
  }

  /**
   * After the first call the target is null, so a second call throws; the first call then nulls
   * every bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    DutyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.headerTextView = null;
    target.line1 = null;
    target.line2 = null;
    target.deviceNumKey = null;
    target.deviceNumValue = null;
    target.line3 = null;
    target.rect1 = null;
    target.list1Title = null;
    target.recyclerView1 = null;
    target.rect2 = null;
    target.list2Title = null;
    target.recyclerView2 = null;
    target.recyclerViewLayout2 = null;
    target.dataLinearLayout = null;
    target.smartRefreshLayout = null;
    target.loadingLayout = null;
    target.leftButton = null;
    target.rightButton = null;
    target.buttonLayout = null;
    target.dutyTimeValue = null;

    // Removing the listeners stops the buttons from calling back into the activity once its fields
    // are null.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
