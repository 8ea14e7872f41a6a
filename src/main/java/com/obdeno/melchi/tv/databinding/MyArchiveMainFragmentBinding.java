/*
 * Wraps the my_archive_main_fragment layout: a FrameLayout root with a back LinearLayout, the
 * rv_archive RecyclerView and a Toolbar header. Both inflate overloads end in bind, which looks
 * each view up by id in turn and returns the holder only when all three are found. Otherwise it
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class MyArchiveMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llArchiveMainFragmentBack;

  @NonNull
  public final RecyclerView rvArchive;

  @NonNull
  public final Toolbar tbArchiveHeader;

  private MyArchiveMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llArchiveMainFragmentBack, @NonNull RecyclerView rvArchive,
      @NonNull Toolbar tbArchiveHeader) {
    this.rootView = rootView;
    this.llArchiveMainFragmentBack = llArchiveMainFragmentBack;
    this.rvArchive = rvArchive;
    this.tbArchiveHeader = tbArchiveHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyArchiveMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyArchiveMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_archive_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyArchiveMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.llArchiveMainFragmentBack;
      LinearLayout llArchiveMainFragmentBack = rootView.findViewById(id);
      if (llArchiveMainFragmentBack == null) {
        break missingId;
      }

      // The layout id rv_archive maps to the camel-case field rvArchive.
      id = R.id.rv_archive;
      RecyclerView rvArchive = rootView.findViewById(id);
      if (rvArchive == null) {
        break missingId;
      }

      id = R.id.tbArchiveHeader;
      Toolbar tbArchiveHeader = rootView.findViewById(id);
      if (tbArchiveHeader == null) {
        break missingId;
      }

      return new MyArchiveMainFragmentBinding((FrameLayout) rootView,
          llArchiveMainFragmentBack, rvArchive, tbArchiveHeader);
    }
    // getResourceName gives the full package:type/entry name of the id, not just the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
