/*
 * Resolves data-binding classes for two layouts of this module and leaves the rest to other
 * mappers. A layout resource id is first translated to a local constant. On a match, the view's
 * tag must equal the expected string, and then the matching binding implementation is built.
 * getLayoutId does the reverse lookup from tag to layout id, and collectDependencies supplies the
 * mappers for other modules.
 */
package com.obdeno.melchi.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBindingImpl;
import com.obdeno.melchi.tv.databinding.ViewEditClipBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUT_BOTTOM_ETC_COMMON_HEADER = 1;

  private static final int LAYOUT_VIEW_EDIT_CLIP_BOTTOM_SHEET = 2;

  /**
   * Maps R.layout ids to the local constants 1 and 2. SparseIntArray.get returns 0 for any
   * unmapped key, which is why 0 means a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_etc_common_header, LAYOUT_LAYOUT_BOTTOM_ETC_COMMON_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_clip_bottom_sheet, LAYOUT_VIEW_EDIT_CLIP_BOTTOM_SHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout gives 0 and skips straight to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUT_BOTTOM_ETC_COMMON_HEADER: {
          // Only the exact variant-0 tag is accepted; any other non-null tag for this layout
          // throws rather than returning null.
          if ("layout/layout_bottom_etc_common_header_0".equals(tag)) {
            return new LayoutBottomEtcCommonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_etc_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_EDIT_CLIP_BOTTOM_SHEET: {
          if ("layout/view_edit_clip_bottom_sheet_0".equals(tag)) {
            return new ViewEditClipBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edit_clip_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and this overload returns null
    // whether or not that check passes.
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
    // Unknown tags give null from the map and are turned into 0 here, the same "not found" value
    // used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.obdeno.melchi.melchiengine.DataBinderMapperImpl());
    return result;
  }

  /**
   * The lookup tables live in nested holder classes whose static initialisers run when each class
   * is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_bottom_etc_common_header_0", R.layout.layout_bottom_etc_common_header);
      sKeys.put("layout/view_edit_clip_bottom_sheet_0", R.layout.view_edit_clip_bottom_sheet);
    }
  }
}
