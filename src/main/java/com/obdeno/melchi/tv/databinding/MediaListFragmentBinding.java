/*
 * Wraps the media_list_fragment layout, whose root is a RecyclerViewFastScroller that contains the
 * rvMediaLoad RecyclerView. bind treats the root itself as rvFastScroller, so getRoot and
 * rvFastScroller return the same object. Only rvMediaLoad needs an id lookup.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.RecyclerViewFastScroller;

public final class MediaListFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewFastScroller rootView;

  @NonNull
  public final RecyclerViewFastScroller rvFastScroller;

  @NonNull
  public final RecyclerView rvMediaLoad;

  private MediaListFragmentBinding(@NonNull RecyclerViewFastScroller rootView,
      @NonNull RecyclerViewFastScroller rvFastScroller, @NonNull RecyclerView rvMediaLoad) {
    this.rootView = rootView;
    this.rvFastScroller = rvFastScroller;
    this.rvMediaLoad = rvMediaLoad;
  }

  @Override
  @NonNull
  public RecyclerViewFastScroller getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.media_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaListFragmentBinding bind(@NonNull View rootView) {
    // No null check comes first here: a null rootView passes this cast and then throws
    // NullPointerException at findViewById below.
    RecyclerViewFastScroller rvFastScroller = (RecyclerViewFastScroller) rootView;

    int id = R.id.rvMediaLoad;
    RecyclerView rvMediaLoad = rootView.findViewById(id);
    // With one required child, the missing case throws directly instead of breaking out of a
    // labeled block.
    if (rvMediaLoad == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MediaListFragmentBinding((RecyclerViewFastScroller) rootView, rvFastScroller,
        rvMediaLoad);
  }
}
