/*
 * Inflates the main template list fragment layout and exposes its menu button, category tab layout
 * and view pager as typed fields. Both inflate overloads funnel into bind, which finds the three
 * views in order and throws NullPointerException naming the first missing one. A returned binding
 * therefore always has all three fields non-null, and its root is always a LinearLayout.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class TemplateListMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final TabLayout tabCategories;

  @NonNull
  public final ViewPager viewPagerTemplate;

  private TemplateListMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMenu, @NonNull TabLayout tabCategories,
      @NonNull ViewPager viewPagerTemplate) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.tabCategories = tabCategories;
    this.viewPagerTemplate = viewPagerTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below and happens only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.template_list_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListMainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById matches the root itself or any descendant. Checking btnMenu first means a
      // layout missing several views reports btnMenu before the others.
      id = R.id.btnMenu;
      AppCompatImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.tabCategories;
      TabLayout tabCategories = rootView.findViewById(id);
      if (tabCategories == null) {
        break missingId;
      }

      id = R.id.viewPagerTemplate;
      ViewPager viewPagerTemplate = rootView.findViewById(id);
      if (viewPagerTemplate == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException after all three
      // views were found.
      return new TemplateListMainFragmentBinding((LinearLayout) rootView, btnMenu, tabCategories,
          viewPagerTemplate);
    }
    // The loop-free labeled block leaves id at the last ID assigned, which is the one whose lookup
    // returned null. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
