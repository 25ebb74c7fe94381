/*
 * Resolves layout ids to binding classes for Android data binding, and translates between layout
 * tags, layout ids and property ids. getDataBinder maps the incoming layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks the root view's tag, and builds
 * ActivityTestBindingImpl for the single known layout. getLayoutId does the reverse, from tag
 * string to layout id. convertBrIdToString turns property ids into names using the same numbering
 * as BR. All lookup tables are static and are filled once by static initializers when each class
 * loads.
 */
package com.quavovik.newzhukeyunfu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quavovik.newzhukeyunfu.databinding.ActivityTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because SparseIntArray.get returns 0 for a missing key and the binders
   * treat 0 as "not ours".
   */
  private static final int LAYOUT_ACTIVITYTEST = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavovik.newzhukeyunfu.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    // An unknown layout id yields 0, which fails the check below, so the method returns null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEST: {
          // The tag must match exactly, so a view inflated from any other variant of the layout
          // throws here rather than being bound wrongly.
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This returns before views[0] is read, so a null or empty array gives null rather than an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout gets past the tag check and still ends with null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not found" value the binders use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper is returned so that its layouts are resolved alongside these.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These ids must match the BR constants one for one, or property names will be reported
      // under the wrong id.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewHolder");
      sKeys.put(2, "itemEventHandler");
      sKeys.put(3, "model");
      sKeys.put(4, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_test_0", com.quavovik.newzhukeyunfu.R.layout.activity_test);
    }
  }
}
