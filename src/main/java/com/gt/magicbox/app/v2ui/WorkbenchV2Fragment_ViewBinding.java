/*
 * Connects the views of a WorkbenchV2Fragment layout to that fragment's fields and sends taps on
 * six views to its onViewClicked method; unbind reverses both. The constructor resolves each id
 * under the source root and assigns the cast view on the target. For each clickable view it also
 * stores the view privately, so unbind can remove its listener. One clickable view,
 * app_workbench_erp_empty_add_tv, gets a listener but no field on the fragment. unbind may be
 * called only once, and a second call throws.
 */
package com.gt.magicbox.app.v2ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkbenchV2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is nulled by unbind, and a null value marks the bindings as already
     * cleared.
     */
    private WorkbenchV2Fragment target;

    /**
     * Clickable views, each written in the constructor when its listener is attached and read only
     * by unbind.
     */
    private View view2131297212;
    private View view2131297209;
    private View view2131297210;
    private View view2131297208;
    private View view2131297211;
    private View view2131296747;

    /**
     * Each lookup throws if its id is missing under source or the view has the wrong class. Fields
     * set before the failure remain set on target.
     */
    public WorkbenchV2Fragment_ViewBinding(final WorkbenchV2Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iconSwitchVersion, "field 'iconSwitchVersion' and method 'onViewClicked'");
        target.iconSwitchVersion = Utils.castView(view, R.id.iconSwitchVersion, "field 'iconSwitchVersion'", ImageView.class);
        view2131297212 = view;
        // The listener captures target, so the view holds the fragment until unbind detaches it.
        // The debouncing base class drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call this one method with the tapped view, so the fragment
                // distinguishes them only by that argument.
                target.onViewClicked(p0);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // switchShopTextView, iconRightArrow and iconMore are clickable here, unlike in the ride
        // workbench binding. Each is therefore found as a plain View, cast, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.switchShopTextView, "field 'switchShopTextView' and method 'onViewClicked'");
        target.switchShopTextView = Utils.castView(view, R.id.switchShopTextView, "field 'switchShopTextView'", TextView.class);
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchShopMainLayout, "field 'switchShopMainLayout' and method 'onViewClicked'");
        target.switchShopMainLayout = Utils.castView(view, R.id.switchShopMainLayout, "field 'switchShopMainLayout'", LinearLayout.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchShopMainTextView = Utils.findRequiredViewAsType(source, R.id.switchShopMainTextView, "field 'switchShopMainTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iconRightArrow, "field 'iconRightArrow' and method 'onViewClicked'");
        target.iconRightArrow = Utils.castView(view, R.id.iconRightArrow, "field 'iconRightArrow'", ImageView.class);
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iconMore, "field 'iconMore' and method 'onViewClicked'");
        target.iconMore = Utils.castView(view, R.id.iconMore, "field 'iconMore'", ImageView.class);
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views are bound as fields with no listeners, up to the last lookup.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
        target.fragmentStub = Utils.findRequiredViewAsType(source, R.id.fragmentStub, "field 'fragmentStub'", ViewStub.class);
        target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shopLayout, "field 'shopLayout'", LinearLayout.class);
        target.erpRecyclerView = Utils.findRequiredViewAsType(source, R.id.erpRecyclerView, "field 'erpRecyclerView'", RecyclerView.class);
        target.appWorkbenchErpEmptyLayoutLl = Utils.findRequiredViewAsType(source, R.id.app_workbench_erp_empty_layout_ll, "field 'appWorkbenchErpEmptyLayoutLl'", LinearLayout.class);
        target.appLocationPermissionLayout = Utils.findRequiredViewAsType(source, R.id.app_location_permission_layout, "field 'appLocationPermissionLayout'", LinearLayout.class);
        target.appLocationPermissionTv = Utils.findRequiredViewAsType(source, R.id.app_location_permission_tv, "field 'appLocationPermissionTv'", TextView.class);
        // This view is needed only for its click, so it is looked up without a cast and assigned
        // to no fragment field. The stored reference is the only handle this class keeps on it.
        view = Utils.findRequiredView(source, R.id.app_workbench_erp_empty_add_tv, "method 'onViewClicked'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first means a repeated call fails at the null check, before any field or
        // listener is touched.
        WorkbenchV2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment must not read these fields after unbind, since every one is now null.
        target.iconSwitchVersion = null;
        target.titleTextView = null;
        target.switchShopTextView = null;
        target.switchShopMainLayout = null;
        target.switchShopMainTextView = null;
        target.iconRightArrow = null;
        target.iconMore = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.loadingLayout = null;
        target.headerLayout = null;
        target.fragmentStub = null;
        target.shopLayout = null;
        target.erpRecyclerView = null;
        target.appWorkbenchErpEmptyLayoutLl = null;
        target.appLocationPermissionLayout = null;
        target.appLocationPermissionTv = null;

        // Detaching each listener removes the last hold these views have on the fragment. The null
        // check above prevents this from running on fields that are already null.
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
    }
}
