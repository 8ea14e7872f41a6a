/*
 * Binds the asset_main_fragment layout, whose root is a LinearLayout, to typed fields. inflate
 * creates a separate root, and bind casts that root itself, so getRoot returns the LinearLayout;
 * the container field is that same object.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class AssetMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPageUp;

  @NonNull
  public final LinearLayout llAssetMainContainer;

  @NonNull
  public final RecyclerView rvAsset;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View vTabLine;

  private AssetMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPageUp, @NonNull LinearLayout llAssetMainContainer,
      @NonNull RecyclerView rvAsset, @NonNull TabLayout tabLayout, @NonNull View vTabLine) {
    this.rootView = rootView;
    this.ivPageUp = ivPageUp;
    this.llAssetMainContainer = llAssetMainContainer;
    this.rvAsset = rvAsset;
    this.tabLayout = tabLayout;
    this.vTabLine = vTabLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent, when given, only supplies layout parameters. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.asset_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Four ids are searched: ivPageUp, rvAsset, tabLayout and vTabLine. The container is not
    // searched, so it can never be the missing view. A root that is not a LinearLayout fails with
    // a ClassCastException.
    missingId: {
      id = R.id.ivPageUp;
      AppCompatImageView ivPageUp = (AppCompatImageView) rootView.findViewById(id);
      if (ivPageUp == null) {
        break missingId;
      }

      // The root layout itself is the container
      LinearLayout llAssetMainContainer = (LinearLayout) rootView;

      id = R.id.rvAsset;
      RecyclerView rvAsset = (RecyclerView) rootView.findViewById(id);
      if (rvAsset == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vTabLine;
      // Kept as a plain View, so any view type with this id is accepted.
      View vTabLine = rootView.findViewById(id);
      if (vTabLine == null) {
        break missingId;
      }

      return new AssetMainFragmentBinding((LinearLayout) rootView, ivPageUp, llAssetMainContainer,
          rvAsset, tabLayout, vTabLine);
    }
    // For example, if tabLayout is absent after ivPageUp and rvAsset were found, the message names
    // tabLayout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
