/*
 * Wraps the menu_fragment layout, a LinearLayout root holding the btnColose AppCompatImageView and
 * the rvMenu EpoxyRecyclerView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds both views by id and fails with a NullPointerException naming the first one it
 * cannot find.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obdeno.melchi.tv.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnColose;

  @NonNull
  public final EpoxyRecyclerView rvMenu;

  private MenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnColose, @NonNull EpoxyRecyclerView rvMenu) {
    this.rootView = rootView;
    this.btnColose = btnColose;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the parent only supplies layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // btnColose is checked before rvMenu, so when both are absent the message names btnColose.
    missingId: {
      id = R.id.btnColose;
      AppCompatImageView btnColose = rootView.findViewById(id);
      if (btnColose == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      EpoxyRecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is another type.
      return new MenuFragmentBinding((LinearLayout) rootView, btnColose, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
