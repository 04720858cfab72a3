/*
 * Answers the data binding library's lookups for layouts and property ids, but holds no layouts of
 * its own. Both layout tables are empty, so getDataBinder always returns null and getLayoutId
 * always returns 0. Layout bindings therefore have to come from the three mappers that
 * collectDependencies returns. Only property ids resolve here, through a 22-entry name table that
 * mirrors BR.
 */
package com.cyrotra;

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
   * Empty, so get() returns the default 0 for any layout id and the tag checks below are never
   * reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null or empty array returns before views[0] is read.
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
    // The map is empty, so every tag, known or not, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 21 give the BR names, e.g. 17 gives "listing"; any other id gives null from the
    // SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quanelor.domain.data.DataBinderMapperImpl());
    result.add(new com.alsavia.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the static block fills the table only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "buttonIcon");
      sKeys.put(3, "buttonTitle");
      sKeys.put(4, "buttonValue");
      sKeys.put(5, "canadianPostalCode");
      sKeys.put(6, "cart");
      sKeys.put(7, "displaySeparator");
      sKeys.put(8, "email");
      sKeys.put(9, "forceUpdate");
      sKeys.put(10, "highestCount");
      sKeys.put(11, "hotsheetInfo");
      sKeys.put(12, "imageUrl");
      sKeys.put(13, "index");
      sKeys.put(14, "isAnimatedCount");
      sKeys.put(15, "isDeleteButtonVisible");
      sKeys.put(16, "isPortrait");
      sKeys.put(17, "listing");
      sKeys.put(18, "offMarketMlsListingInfoViewModel");
      sKeys.put(19, "phoneNumber");
      sKeys.put(20, "slideOffset");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds no entries, so getLayoutId finds no tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
