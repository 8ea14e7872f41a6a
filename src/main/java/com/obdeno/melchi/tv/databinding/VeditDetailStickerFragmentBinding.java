/*
 * Inflates or wraps the sticker detail layout and holds final references to its LinearLayout root,
 * two TabLayout views and a ViewPager. Both inflate overloads pass the new view to bind, which
 * looks up the three children by ID in order and hands them to the private constructor. A missing
 * child makes bind throw, so it never returns a partial binding.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class VeditDetailStickerFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; because bind casts to LinearLayout, the layout root has to be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager viewPager;

  private VeditDetailStickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout1, @NonNull TabLayout tabLayout2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout1 = tabLayout1;
    this.tabLayout2 = tabLayout2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailStickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailStickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only shapes the root's layout parameters; the explicit
    // addView then attaches the root, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_sticker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailStickerFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A null result breaks out with id set to the failing lookup; for example, a missing
    // tabLayout2 skips the viewPager lookup, and the error names tabLayout2.
    missingId: {
      id = R.id.tabLayout1;
      TabLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = rootView.findViewById(id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new VeditDetailStickerFragmentBinding((LinearLayout) rootView, tabLayout1, tabLayout2,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
