/*
 * Wraps the project_list_main_fragment layout, a LinearLayout root holding a TabLayout and a
 * ViewPager that a screen can pair to switch project pages. Both inflate overloads end in bind
 * after an optional addView to the parent. bind looks up the tab bar first and then the pager,
 * stopping at the first one that is missing. It then throws NullPointerException carrying that
 * view's resource name.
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

public final class ProjectListMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabProjectType;

  @NonNull
  public final ViewPager viewPagerProject;

  private ProjectListMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabProjectType, @NonNull ViewPager viewPagerProject) {
    this.rootView = rootView;
    this.tabProjectType = tabProjectType;
    this.viewPagerProject = viewPagerProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its LinearLayout root and not
    // the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.project_list_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The tab bar is checked before the pager, so if both are missing only tabProjectType
      // appears in the error.
      id = R.id.tabProjectType;
      TabLayout tabProjectType = rootView.findViewById(id);
      if (tabProjectType == null) {
        break missingId;
      }

      id = R.id.viewPagerProject;
      ViewPager viewPagerProject = rootView.findViewById(id);
      if (viewPagerProject == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed, so a different root
      // type surfaces as ClassCastException rather than as a missing id.
      return new ProjectListMainFragmentBinding((LinearLayout) rootView, tabProjectType,
          viewPagerProject);
    }
    // The id left over from the failed lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
