/*
 * Binds the tooltip_simple_archive layout, a CardView root holding two TextViews. bind takes the
 * root itself as layoutTooltipRoot, then looks up the two text views by ID. inflate creates the
 * tree and always ends in bind.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TooltipSimpleArchiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because the layout's root carries this ID; bind assigns it by
   * casting and does no lookup.
   */
  @NonNull
  public final CardView layoutTooltipRoot;

  @NonNull
  public final TextView tvSimpleArchiveEditTitle;

  @NonNull
  public final TextView tvSimpleArchiveRemove;

  private TooltipSimpleArchiveBinding(@NonNull CardView rootView,
      @NonNull CardView layoutTooltipRoot, @NonNull TextView tvSimpleArchiveEditTitle,
      @NonNull TextView tvSimpleArchiveRemove) {
    this.rootView = rootView;
    this.layoutTooltipRoot = layoutTooltipRoot;
    this.tvSimpleArchiveEditTitle = tvSimpleArchiveEditTitle;
    this.tvSimpleArchiveRemove = tvSimpleArchiveRemove;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipSimpleArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipSimpleArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_simple_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipSimpleArchiveBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // before a missing text view is noticed.
    CardView layoutTooltipRoot = (CardView) rootView;

    // id keeps the last resource looked up, so a break from the block reports exactly that view.
    int id;
    missingId: {
      id = R.id.tvSimpleArchiveEditTitle;
      TextView tvSimpleArchiveEditTitle = rootView.findViewById(id);
      if (tvSimpleArchiveEditTitle == null) {
        break missingId;
      }

      id = R.id.tvSimpleArchiveRemove;
      TextView tvSimpleArchiveRemove = rootView.findViewById(id);
      if (tvSimpleArchiveRemove == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public
      // layoutTooltipRoot field.
      return new TooltipSimpleArchiveBinding((CardView) rootView, layoutTooltipRoot,
          tvSimpleArchiveEditTitle, tvSimpleArchiveRemove);
    }
    // Converts the ID to its resource name, for example one ending in id/tvSimpleArchiveRemove,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
