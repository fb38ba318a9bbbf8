/*
 * Wires the views of a RideWorkbenchFragment layout into that fragment's fields, sends taps on
 * seven of them to its onViewClicked method, and undoes both in unbind. The constructor resolves
 * each id under the source root, casts the view to the field's type and assigns it on the target.
 * For each clickable view it also keeps the view in a private field, so that unbind can later
 * remove the listener it attached. unbind may run only once, after the fragment no longer needs
 * these views; a second call throws.
 */
package com.gt.magicbox.app.v2ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigman.wmzx.cardviewlibrary.library.CardView;
import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RideWorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views. unbind sets it to null, which is how a repeated
     * unbind call is detected.
     */
    private RideWorkbenchFragment target;

    /**
     * Clickable views, each stored when its listener is attached in the constructor and read only
     * by unbind to detach that listener.
     */
    private View view2131297212;
    private View view2131297036;
    private View view2131296439;
    private View view2131297045;
    private View view2131296434;
    private View view2131297047;
    private View view2131296393;

    /**
     * source must contain every listed id. A missing id or a view of the wrong class makes the
     * Utils lookup throw, and any fields assigned before that point stay set on target. Views
     * without a handler use findRequiredViewAsType, which looks up and casts in one call.
     * Clickable ones are fetched as a plain View first, so the same reference can also be given a
     * listener and kept.
     */
    public RideWorkbenchFragment_ViewBinding(final RideWorkbenchFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler, so a lookup failure says
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.iconSwitchVersion, "field 'iconSwitchVersion' and method 'onViewClicked'");
        target.iconSwitchVersion = Utils.castView(view, R.id.iconSwitchVersion, "field 'iconSwitchVersion'", ImageView.class);
        view2131297212 = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
        // before calling doClick. The anonymous listener captures target, so the view keeps the
        // fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this class reaches the same handler with the tapped view
                // as its argument, so that argument is the only way the fragment can tell them
                // apart.
                target.onViewClicked(p0);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.switchShopTextView = Utils.findRequiredViewAsType(source, R.id.switchShopTextView, "field 'switchShopTextView'", TextView.class);
        target.iconRightArrow = Utils.findRequiredViewAsType(source, R.id.iconRightArrow, "field 'iconRightArrow'", ImageView.class);
        target.iconMore = Utils.findRequiredViewAsType(source, R.id.iconMore, "field 'iconMore'", ImageView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
        target.fragmentStub = Utils.findRequiredViewAsType(source, R.id.fragmentStub, "field 'fragmentStub'", ViewStub.class);
        target.rideContainer = Utils.findRequiredViewAsType(source, R.id.rideContainer, "field 'rideContainer'", RelativeLayout.class);
        target.orderTitle = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'orderTitle'", TextView.class);
        target.firstTopTextView = Utils.findRequiredViewAsType(source, R.id.firstTopTextView, "field 'firstTopTextView'", TextView.class);
        target.firstCenterTextView = Utils.findRequiredViewAsType(source, R.id.firstCenterTextView, "field 'firstCenterTextView'", TextView.class);
        // firstBottomButton and firstCardView each get their own listener, and both lead to the
        // same handler.
        view = Utils.findRequiredView(source, R.id.firstBottomButton, "field 'firstBottomButton' and method 'onViewClicked'");
        target.firstBottomButton = Utils.castView(view, R.id.firstBottomButton, "field 'firstBottomButton'", Button.class);
        view2131297036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.firstRightImageView = Utils.findRequiredViewAsType(source, R.id.firstRightImageView, "field 'firstRightImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.firstCardView, "field 'firstCardView' and method 'onViewClicked'");
        target.firstCardView = Utils.castView(view, R.id.firstCardView, "field 'firstCardView'", CardView.class);
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.secondTopTextView = Utils.findRequiredViewAsType(source, R.id.secondTopTextView, "field 'secondTopTextView'", TextView.class);
        target.secondCenterTextView = Utils.findRequiredViewAsType(source, R.id.secondCenterTextView, "field 'secondCenterTextView'", TextView.class);
        // The second group repeats the first: the button and its card view are both clickable, and
        // the text and image views are fields only.
        view = Utils.findRequiredView(source, R.id.secondBottomButton, "field 'secondBottomButton' and method 'onViewClicked'");
        target.secondBottomButton = Utils.castView(view, R.id.secondBottomButton, "field 'secondBottomButton'", Button.class);
        view2131297045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.secondRightImageView = Utils.findRequiredViewAsType(source, R.id.secondRightImageView, "field 'secondRightImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.secondCardView, "field 'secondCardView' and method 'onViewClicked'");
        target.secondCardView = Utils.castView(view, R.id.secondCardView, "field 'secondCardView'", CardView.class);
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherTextView = Utils.findRequiredViewAsType(source, R.id.otherTextView, "field 'otherTextView'", TextView.class);
        target.commissionImageView = Utils.findRequiredViewAsType(source, R.id.commissionImageView, "field 'commissionImageView'", ImageView.class);
        target.commissionTextView = Utils.findRequiredViewAsType(source, R.id.commissionTextView, "field 'commissionTextView'", TextView.class);
        // In the commission group only commissionLayout is clickable; commissionCardView, bound
        // after it, gets no listener here.
        view = Utils.findRequiredView(source, R.id.commissionLayout, "field 'commissionLayout' and method 'onViewClicked'");
        target.commissionLayout = Utils.castView(view, R.id.commissionLayout, "field 'commissionLayout'", RelativeLayout.class);
        view2131297047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commissionCardView = Utils.findRequiredViewAsType(source, R.id.commissionCardView, "field 'commissionCardView'", CardView.class);
        target.scanImageView = Utils.findRequiredViewAsType(source, R.id.scanImageView, "field 'scanImageView'", ImageView.class);
        target.scanTextView = Utils.findRequiredViewAsType(source, R.id.scanTextView, "field 'scanTextView'", TextView.class);
        // scanLayout is the last clickable view. Its reference goes into view2131296393 for
        // unbind, and scanCardView stays a field only.
        view = Utils.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onViewClicked'");
        target.scanLayout = Utils.castView(view, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scanCardView = Utils.findRequiredViewAsType(source, R.id.scanCardView, "field 'scanCardView'", CardView.class);
        // smartRefreshLayout and rightTextView are bound as fields without any listener in this
        // class.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    }

    /**
     * Reads target into a local, then clears the field before anything else. A second call
     * therefore throws IllegalStateException at the null check instead of touching released views.
     */
    @Override
    public void unbind() {
        RideWorkbenchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not use them once
        // unbind has run.
        target.iconSwitchVersion = null;
        target.titleTextView = null;
        target.switchShopTextView = null;
        target.iconRightArrow = null;
        target.iconMore = null;
        target.headerLayout = null;
        target.fragmentStub = null;
        target.rideContainer = null;
        target.orderTitle = null;
        target.firstTopTextView = null;
        target.firstCenterTextView = null;
        target.firstBottomButton = null;
        target.firstRightImageView = null;
        target.firstCardView = null;
        target.secondTopTextView = null;
        target.secondCenterTextView = null;
        target.secondBottomButton = null;
        target.secondRightImageView = null;
        target.secondCardView = null;
        target.otherTextView = null;
        target.commissionImageView = null;
        target.commissionTextView = null;
        target.commissionLayout = null;
        target.commissionCardView = null;
        target.scanImageView = null;
        target.scanTextView = null;
        target.scanLayout = null;
        target.scanCardView = null;
        target.smartRefreshLayout = null;
        target.rightTextView = null;

        // Removing each listener breaks the link from the view back to the fragment. Calling
        // setOnClickListener on an already nulled field would throw, which the target check above
        // rules out.
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297036.setOnClickListener(null);
        view2131297036 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131297045.setOnClickListener(null);
        view2131297045 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131297047.setOnClickListener(null);
        view2131297047 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
    }
}
