/*
 * Inflates the older template list item layout and keeps typed references to its six views: a
 * duration card, a thumbnail and four text views. Both inflate overloads end in bind, which checks
 * each view in turn and builds the instance only when all six are present. The root must be a
 * LinearLayout, which is why getRoot can return that type directly to callers.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateListItemOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView containerDuration;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtCreatorName;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtTemplateTitle;

  @NonNull
  public final AppCompatTextView txtTemplateUsage;

  private TemplateListItemOldBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerDuration, @NonNull ImageView imgThumbnail,
      @NonNull AppCompatTextView txtCreatorName, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtTemplateTitle, @NonNull AppCompatTextView txtTemplateUsage) {
    this.rootView = rootView;
    this.containerDuration = containerDuration;
    this.imgThumbnail = imgThumbnail;
    this.txtCreatorName = txtCreatorName;
    this.txtDuration = txtDuration;
    this.txtTemplateTitle = txtTemplateTitle;
    this.txtTemplateUsage = txtTemplateUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params while
    // leaving it detached. It is added only if attachToParent is true, so a null parent with that
    // flag throws NullPointerException.
    View root = inflater.inflate(R.layout.template_list_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListItemOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Six lookups run in this order, and findViewById searches the root and its descendants. The
      // first null result jumps straight past the constructor call to the throw.
      id = R.id.containerDuration;
      CardView containerDuration = rootView.findViewById(id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtCreatorName;
      AppCompatTextView txtCreatorName = rootView.findViewById(id);
      if (txtCreatorName == null) {
        break missingId;
      }

      // txtDuration is looked up separately from containerDuration, which is checked first, so a
      // layout missing both reports containerDuration.
      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTemplateTitle;
      AppCompatTextView txtTemplateTitle = rootView.findViewById(id);
      if (txtTemplateTitle == null) {
        break missingId;
      }

      id = R.id.txtTemplateUsage;
      AppCompatTextView txtTemplateUsage = rootView.findViewById(id);
      if (txtTemplateUsage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. If the layout's root is not a LinearLayout,
      // the cast throws ClassCastException even though every child was found.
      return new TemplateListItemOldBinding((LinearLayout) rootView, containerDuration, imgThumbnail,
          txtCreatorName, txtDuration, txtTemplateTitle, txtTemplateUsage);
    }
    // id holds the ID that failed. For example, if only txtCreatorName is absent, the first two
    // checks pass, the third breaks, and the message carries txtCreatorName's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
