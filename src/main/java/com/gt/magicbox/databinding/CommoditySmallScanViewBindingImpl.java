package com.gt.magicbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gt.magicbox.R;

/**
 * Binding of layout/commodity_small_scan_view (no variables, no expressions): finds its views by id.
 */
public class CommoditySmallScanViewBindingImpl extends CommoditySmallScanViewBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnFlashLight, 1);
        sViewsWithIds.put(R.id.btnInput, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.btnSwitch2Scan, 4);
        sViewsWithIds.put(R.id.captureScanLine, 5);
        sViewsWithIds.put(R.id.editor, 6);
        sViewsWithIds.put(R.id.layoutInputTip, 7);
        sViewsWithIds.put(R.id.layoutScanTip, 8);
        sViewsWithIds.put(R.id.preview, 9);
        sViewsWithIds.put(R.id.scanLayout, 10);
        sViewsWithIds.put(R.id.topMask, 11);
        sViewsWithIds.put(R.id.txtSearchTip, 12);
    }

    public CommoditySmallScanViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CommoditySmallScanViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.SurfaceView) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
