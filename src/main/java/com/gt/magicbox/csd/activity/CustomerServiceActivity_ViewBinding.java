/*
 * Connects CustomerServiceActivity's view fields and click handlers to its layout and removes both
 * in unbind. The two-argument constructor looks up each id under the source view, throwing if a
 * view is missing or has the wrong type. It sends clicks on the more, camera, image, message and
 * emoji icons to target.onViewClicked through debouncing listeners. The icon views are kept in
 * fields so unbind can detach their listeners. The constructor runs first and unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.gt.magicbox.csd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.AppH5LoadingView;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.rockerhieu.emojicon.EmojiconEditText;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    private CustomerServiceActivity target;
    
    /**
     * Only moreIcon is also assigned to an activity field; the other four icons are held here only
     * so their listeners can be cleared later.
     */
    private View moreIconView;
    private View cameraIconView;
    private View imgIconView;
    private View msgIconView;
    private View emojiconsIconView;
    
    @UiThread
    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target){
        // Uses the activity window's decor view as the lookup root, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source){
        this.target = target;
        
        // Reused for each clickable icon: it is found with findRequiredView and then stored in
        // that icon's own field.
        View view;
        target.webParentView = Utils.findRequiredViewAsType(source, R.id.webParentView, "field 'webParentView'", RelativeLayout.class);
        target.appH5ToolBar = Utils.findRequiredViewAsType(source, R.id.app_h5_tool_bar, "field 'appH5ToolBar'", AppH5ToolBar.class);
        target.appH5LoadingView = Utils.findRequiredViewAsType(source, R.id.app_h5_loading_view, "field 'appH5LoadingView'", AppH5LoadingView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
        target.emojiLlayout = Utils.findRequiredViewAsType(source, R.id.emoji_llayout, "field 'emojiLlayout'", LinearLayout.class);
        target.editEmojicon = Utils.findRequiredViewAsType(source, R.id.emojicons_edit, "field 'editEmojicon'", EmojiconEditText.class);
        target.emojiconsContainer = Utils.findRequiredViewAsType(source, R.id.emojicons_container, "field 'emojiconsContainer'", LinearLayout.class);
        target.emojiconsLayout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojiconsLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.more_icon, "field 'moreIcon' and method 'onViewClicked'");
        // castView checks the type of the view already found instead of looking it up a second
        // time.
        target.moreIcon = Utils.castView(view, R.id.more_icon, "field 'moreIcon'", ImageView.class);
        moreIconView = view;
        // DebouncingOnClickListener ignores rapid repeat taps; all five icons share one
        // onViewClicked handler, which receives the clicked view so it can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_icon, "method 'onViewClicked'");
        cameraIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_icon, "method 'onViewClicked'");
        imgIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_icon, "method 'onViewClicked'");
        msgIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emojicons_icon, "method 'onViewClicked'");
        emojiconsIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind(){
        CustomerServiceActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind fails at once.
        this.target = null;
        
        target.webParentView = null;
        target.appH5ToolBar = null;
        target.appH5LoadingView = null;
        target.progressBar = null;
        target.webFrameLayout = null;
        target.emojiLlayout = null;
        target.editEmojicon = null;
        target.emojiconsContainer = null;
        target.emojiconsLayout = null;
        target.moreIcon = null;
        
        // Detaching the listeners stops the anonymous click handlers, which hold the activity,
        // from calling onViewClicked after unbind.
        moreIconView.setOnClickListener(null);
        moreIconView = null;
        cameraIconView.setOnClickListener(null);
        cameraIconView = null;
        imgIconView.setOnClickListener(null);
        imgIconView = null;
        msgIconView.setOnClickListener(null);
        msgIconView = null;
        emojiconsIconView.setOnClickListener(null);
        emojiconsIconView = null;
    }
}
