/*
 * Maps layout resource ids and root-view tags to binding classes for ten commodity layouts, for
 * the androidx data binding library. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local
 * case number from 1 to 10. Both getDataBinder overloads switch on that number and check the root
 * view's tag before building a binding. InnerLayoutIdLookup maps in the other direction, from tag
 * string to R.layout id, for getLayoutId. InnerBrLookup turns binding variable ids into names, and
 * collectDependencies returns the base adapters mapper.
 */
package com.gt.magicbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gt.magicbox.databinding.ActivityCommodityBatchCodeBindingImpl;
import com.gt.magicbox.databinding.ActivityCommoditySnCodeBindingImpl;
import com.gt.magicbox.databinding.ActivityInCommodityBindingImpl;
import com.gt.magicbox.databinding.ActivityOutCommodityBindingImpl;
import com.gt.magicbox.databinding.ActivityScanCommodityBindingImpl;
import com.gt.magicbox.databinding.ActivitySelectBarCodeBindingImpl;
import com.gt.magicbox.databinding.ActivitySelectSnCodeBindingImpl;
import com.gt.magicbox.databinding.CommodityScanViewBindingImpl;
import com.gt.magicbox.databinding.CommoditySmallScanHwViewBindingImpl;
import com.gt.magicbox.databinding.CommoditySmallScanViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that this mapper does not know the layout.
   */
  private static final int LAYOUT_ACTIVITYCOMMODITYBATCHCODE = 1;

  private static final int LAYOUT_ACTIVITYCOMMODITYSNCODE = 2;

  private static final int LAYOUT_ACTIVITYINCOMMODITY = 3;

  private static final int LAYOUT_ACTIVITYOUTCOMMODITY = 4;

  private static final int LAYOUT_ACTIVITYSCANCOMMODITY = 5;

  private static final int LAYOUT_ACTIVITYSELECTBARCODE = 6;

  private static final int LAYOUT_ACTIVITYSELECTSNCODE = 7;

  private static final int LAYOUT_COMMODITYSCANVIEW = 8;

  private static final int LAYOUT_COMMODITYSMALLSCANHWVIEW = 9;

  private static final int LAYOUT_COMMODITYSMALLSCANVIEW = 10;

  /**
   * Sized for the ten layouts, and filled once in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity_batch_code, LAYOUT_ACTIVITYCOMMODITYBATCHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity_sn_code, LAYOUT_ACTIVITYCOMMODITYSNCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_commodity, LAYOUT_ACTIVITYINCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_commodity, LAYOUT_ACTIVITYOUTCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_commodity, LAYOUT_ACTIVITYSCANCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bar_code, LAYOUT_ACTIVITYSELECTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_sn_code, LAYOUT_ACTIVITYSELECTSNCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_scan_view, LAYOUT_COMMODITYSCANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_small_scan_hw_view, LAYOUT_COMMODITYSMALLSCANHWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_small_scan_view, LAYOUT_COMMODITYSMALLSCANVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant, and it is checked against the expected
      // string before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMODITYBATCHCODE: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the exception rather than the constructor.
          if("layout/activity_commodity_batch_code_0".equals(tag)) {
            return new ActivityCommodityBatchCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commodity_batch_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMODITYSNCODE: {
          if("layout/activity_commodity_sn_code_0".equals(tag)) {
            return new ActivityCommoditySnCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commodity_sn_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMMODITY: {
          if("layout/activity_in_commodity_0".equals(tag)) {
            return new ActivityInCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTCOMMODITY: {
          if("layout/activity_out_commodity_0".equals(tag)) {
            return new ActivityOutCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCOMMODITY: {
          if("layout/activity_scan_commodity_0".equals(tag)) {
            return new ActivityScanCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTBARCODE: {
          if("layout/activity_select_bar_code_0".equals(tag)) {
            return new ActivitySelectBarCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_bar_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSNCODE: {
          if("layout/activity_select_sn_code_0".equals(tag)) {
            return new ActivitySelectSnCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_sn_code is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYSCANVIEW: {
          if("layout/commodity_scan_view_0".equals(tag)) {
            // The bindings for the three scan-view layouts take an array of roots, so the single
            // view is wrapped in a one-element array.
            return new CommodityScanViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for commodity_scan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYSMALLSCANHWVIEW: {
          if("layout/commodity_small_scan_hw_view_0".equals(tag)) {
            return new CommoditySmallScanHwViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for commodity_small_scan_hw_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYSMALLSCANVIEW: {
          if("layout/commodity_small_scan_view_0".equals(tag)) {
            return new CommoditySmallScanViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for commodity_small_scan_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant that only has cases for the three scan-view layouts. Any other known
   * layout, for example activity_in_commodity (local number 3), matches no case and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and the whole array is passed on unchanged.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMODITYSCANVIEW: {
          if("layout/commodity_scan_view_0".equals(tag)) {
            return new CommodityScanViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for commodity_scan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYSMALLSCANHWVIEW: {
          if("layout/commodity_small_scan_hw_view_0".equals(tag)) {
            return new CommoditySmallScanHwViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for commodity_small_scan_hw_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYSMALLSCANVIEW: {
          if("layout/commodity_small_scan_view_0".equals(tag)) {
            return new CommoditySmallScanViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for commodity_small_scan_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value returned for a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the value is non-null, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that is not registered. Only id 0 ("_all", matching
    // BR._all) is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one dependency mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is built only on first access through convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares against. It is built lazily on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_commodity_batch_code_0", R.layout.activity_commodity_batch_code);
      sKeys.put("layout/activity_commodity_sn_code_0", R.layout.activity_commodity_sn_code);
      sKeys.put("layout/activity_in_commodity_0", R.layout.activity_in_commodity);
      sKeys.put("layout/activity_out_commodity_0", R.layout.activity_out_commodity);
      sKeys.put("layout/activity_scan_commodity_0", R.layout.activity_scan_commodity);
      sKeys.put("layout/activity_select_bar_code_0", R.layout.activity_select_bar_code);
      sKeys.put("layout/activity_select_sn_code_0", R.layout.activity_select_sn_code);
      sKeys.put("layout/commodity_scan_view_0", R.layout.commodity_scan_view);
      sKeys.put("layout/commodity_small_scan_hw_view_0", R.layout.commodity_small_scan_hw_view);
      sKeys.put("layout/commodity_small_scan_view_0", R.layout.commodity_small_scan_view);
    }
  }
}
