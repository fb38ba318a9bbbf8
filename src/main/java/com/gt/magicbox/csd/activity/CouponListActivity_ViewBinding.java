/*
 * Assigns CouponListActivity's bound view fields from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * looks up each id under the given root, failing if a view is missing or has the wrong type.
 * unbind sets those fields to null and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.gt.magicbox.csd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, and that is how a repeat call is detected.
     */
    private CouponListActivity target;
    
    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target){
        // The activity's layout must already be set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target, View source){
        this.target = target;
        
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.iconNoData = Utils.findRequiredViewAsType(source, R.id.iconNoData, "field 'iconNoData'", ImageView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind(){
        CouponListActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.tabLayout = null;
        target.iconNoData = null;
        target.noData = null;
        target.recyclerView = null;
        target.loadingLayout = null;
        target.refreshLayout = null;
    }
}
