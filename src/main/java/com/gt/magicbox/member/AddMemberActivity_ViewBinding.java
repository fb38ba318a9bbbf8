/*
 * Binds the views of AddMemberActivity's layout to the activity's fields and sends clicks on six
 * of them to its onViewClicked(View), then undoes both in unbind. The constructor looks up each
 * view by resource id under the given source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field, so that unbind can later detach the
 * listener. unbind works once: it clears target, so a second call throws IllegalStateException.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class AddMemberActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set to null by unbind, and that null is what
     * marks the bindings as already cleared.
     */
    private AddMemberActivity target;

    /**
     * These six fields hold the clickable views only so that unbind can reach them again to remove
     * their listeners.
     */
    private View view2131755305;
    private View view2131755309;
    private View view2131755313;
    private View view2131755321;
    private View view2131755327;
    private View view2131755329;

    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up anywhere
        // in the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted description is used in that error message.
        target.textFollow = Utils.findRequiredViewAsType(source, R.id.textFollow, "field 'textFollow'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
        target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
        target.memberCardLevel = Utils.findRequiredViewAsType(source, R.id.memberCardLevel, "field 'memberCardLevel'", TextView.class);
        // For a view that is both a field and a click target, the lookup and the cast are split so
        // the uncast view can be stored for listener removal.
        view = Utils.findRequiredView(source, R.id.memberLevelLayout, "field 'memberLevelLayout' and method 'onViewClicked'");
        target.memberLevelLayout = Utils.castView(view, R.id.memberLevelLayout, "field 'memberLevelLayout'", RelativeLayout.class);
        view2131755313 = view;
        // Every listener here calls the same onViewClicked(View) with the clicked view, so the
        // activity must tell the six sources apart by the view it receives, for example by its id;
        // the debouncing base class filters rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
        view2131755329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.adviserName = Utils.findRequiredViewAsType(source, R.id.adviserName, "field 'adviserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.adviserLayout, "field 'adviserLayout' and method 'onViewClicked'");
        target.adviserLayout = Utils.castView(view, R.id.adviserLayout, "field 'adviserLayout'", RelativeLayout.class);
        view2131755327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.memberCardType = Utils.findRequiredViewAsType(source, R.id.memberCardType, "field 'memberCardType'", TextView.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
        target.identifyingEditText = Utils.findRequiredViewAsType(source, R.id.identifyingEditText, "field 'identifyingEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.memberTypeLayout, "field 'memberTypeLayout' and method 'onViewClicked'");
        target.memberTypeLayout = Utils.castView(view, R.id.memberTypeLayout, "field 'memberTypeLayout'", RelativeLayout.class);
        view2131755321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_identifying_code, "field 'getIdentifyingCode' and method 'onViewClicked'");
        target.getIdentifyingCode = Utils.castView(view, R.id.get_identifying_code, "field 'getIdentifyingCode'", TextView.class);
        view2131755309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view gets only a click handler and no activity field, so it is tracked solely
        // through its listener field.
        view = Utils.findRequiredView(source, R.id.addMemberActivity_textView_howToApplyCard, "method 'onViewClicked'");
        view2131755305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMemberActivity target = this.target;
        // Copying target to a local and then nulling the field makes a repeated unbind fail at
        // once instead of clearing an activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views; any use of these fields after unbind
        // sees null.
        target.textFollow = null;
        target.switchButton = null;
        target.imgQRCode = null;
        target.textTip = null;
        target.followLayout = null;
        target.memberCardLevel = null;
        target.memberLevelLayout = null;
        target.rootLayout = null;
        target.confirmButton = null;
        target.adviserName = null;
        target.adviserLayout = null;
        target.memberCardType = null;
        target.phoneEditText = null;
        target.identifyingEditText = null;
        target.memberTypeLayout = null;
        target.getIdentifyingCode = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captures the activity as target.
        view2131755313.setOnClickListener(null);
        view2131755313 = null;
        view2131755329.setOnClickListener(null);
        view2131755329 = null;
        view2131755327.setOnClickListener(null);
        view2131755327 = null;
        view2131755321.setOnClickListener(null);
        view2131755321 = null;
        view2131755309.setOnClickListener(null);
        view2131755309 = null;
        view2131755305.setOnClickListener(null);
        view2131755305 = null;
    }
}
