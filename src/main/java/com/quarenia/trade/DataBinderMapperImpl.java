/*
 * Resolves data-binding layouts and binding-resource ids for this module and points the binding
 * runtime at three other modules' mappers through collectDependencies. The layout table and
 * layout-tag map are both empty, so both getDataBinder overloads return null and getLayoutId
 * returns 0. The only populated table is the id-to-name list used by convertBrIdToString.
 */
package com.quarenia.trade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty map from layout resource id to a local index; SparseIntArray.get yields 0 for absent
   * keys, so the tag check in getDataBinder is skipped for any layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each dependency mapper is consulted for layouts and ids this module does not own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quarenia.uicommon.DataBinderMapperImpl());
    result.add(new com.valnetia.mobilewidget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local index would require the root view to carry a tag; either way this
    // overload ends by returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for a null tag or an unregistered one; the unboxing on the next line needs the
    // null check because the map stores Integer.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 29.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder, so the table is filled by the static block on first use of convertBrIdToString
   * rather than when the outer class loads.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(30);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "amountReceived");
      brIdNames.put(2, "bankDetails");
      brIdNames.put(3, "bindingVm");
      brIdNames.put(4, "currency");
      brIdNames.put(5, "dataSource");
      brIdNames.put(6, "fees");
      brIdNames.put(7, "firstText");
      brIdNames.put(8, "hasConnection");
      brIdNames.put(9, "isError");
      brIdNames.put(10, "isLoading");
      brIdNames.put(11, "isQuoteCreation");
      brIdNames.put(12, "isUserBanned");
      brIdNames.put(13, "isZeroHash");
      brIdNames.put(14, "item");
      brIdNames.put(15, "listSubmitted");
      brIdNames.put(16, "loading");
      brIdNames.put(17, "maxLines");
      brIdNames.put(18, "name");
      brIdNames.put(19, "payPressed");
      brIdNames.put(20, "promoText");
      brIdNames.put(21, "receiveEnabled");
      brIdNames.put(22, "secondText");
      brIdNames.put(23, "selected");
      brIdNames.put(24, "showFooterLogo");
      brIdNames.put(25, "success");
      brIdNames.put(26, "text");
      brIdNames.put(27, "txHistoryLoading");
      brIdNames.put(28, "viewModel");
      brIdNames.put(29, "vm");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
