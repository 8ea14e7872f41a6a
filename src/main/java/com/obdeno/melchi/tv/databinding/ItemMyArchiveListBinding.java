/*
 * Binds the item_my_archive_list layout, whose root is a MaterialCardView, exposing a FrameLayout,
 * an ImageView and three TextViews by their IDs. inflate creates the tree and routes it through
 * bind, and bind may also be called on a tree inflated elsewhere; both paths check all five child
 * IDs and throw if one is absent. getRoot returns the card itself.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

public final class ItemMyArchiveListBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which is typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout FlMyArchiveListDeleteContainer;

  @NonNull
  public final ImageView ivMyArchiveListThumb;

  @NonNull
  public final TextView tvMyArchiveListRegDate;

  @NonNull
  public final TextView tvMyArchiveListTotalTime;

  @NonNull
  public final TextView tvMyarchiveListTitle;

  private ItemMyArchiveListBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout FlMyArchiveListDeleteContainer, @NonNull ImageView ivMyArchiveListThumb,
      @NonNull TextView tvMyArchiveListRegDate, @NonNull TextView tvMyArchiveListTotalTime,
      @NonNull TextView tvMyarchiveListTitle) {
    this.rootView = rootView;
    this.FlMyArchiveListDeleteContainer = FlMyArchiveListDeleteContainer;
    this.ivMyArchiveListThumb = ivMyArchiveListThumb;
    this.tvMyArchiveListRegDate = tvMyArchiveListRegDate;
    this.tvMyArchiveListTotalTime = tvMyArchiveListTotalTime;
    this.tvMyarchiveListTitle = tvMyarchiveListTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply to the
    // card, while attaching stays the caller's choice.
    View root = inflater.inflate(R.layout.item_my_archive_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The five lookups stop at the first null, so later IDs are never queried; if
      // FlMyArchiveListDeleteContainer is missing, the exception names it even when others are
      // missing too.
      id = R.id.FlMyArchiveListDeleteContainer;
      FrameLayout FlMyArchiveListDeleteContainer = rootView.findViewById(id);
      if (FlMyArchiveListDeleteContainer == null) {
        break missingId;
      }

      id = R.id.ivMyArchiveListThumb;
      ImageView ivMyArchiveListThumb = rootView.findViewById(id);
      if (ivMyArchiveListThumb == null) {
        break missingId;
      }

      id = R.id.tvMyArchiveListRegDate;
      TextView tvMyArchiveListRegDate = rootView.findViewById(id);
      if (tvMyArchiveListRegDate == null) {
        break missingId;
      }

      id = R.id.tvMyArchiveListTotalTime;
      TextView tvMyArchiveListTotalTime = rootView.findViewById(id);
      if (tvMyArchiveListTotalTime == null) {
        break missingId;
      }

      id = R.id.tvMyarchiveListTitle;
      TextView tvMyarchiveListTitle = rootView.findViewById(id);
      if (tvMyarchiveListTitle == null) {
        break missingId;
      }

      // Reached only after all five views were found; a root that is not a MaterialCardView makes
      // this cast throw ClassCastException.
      return new ItemMyArchiveListBinding((MaterialCardView) rootView,
          FlMyArchiveListDeleteContainer, ivMyArchiveListThumb, tvMyArchiveListRegDate,
          tvMyArchiveListTotalTime, tvMyarchiveListTitle);
    }
    // At this point id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
