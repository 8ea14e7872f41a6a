/*
 * Binds the template list item layout by attaching it directly to a parent the caller supplies,
 * then binding against that parent. The binding's root is therefore the parent itself, not a
 * separate inflated view. bind looks up five child views in a fixed order and throws on the first
 * one it cannot find, so a binding that is returned always has every field set.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class TemplateListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView textSeperator;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtTemplateTitle;

  @NonNull
  public final AppCompatTextView txtTemplateUsage;

  private TemplateListItemBinding(@NonNull View rootView, @NonNull ImageView imgThumbnail,
      @NonNull TextView textSeperator, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtTemplateTitle, @NonNull AppCompatTextView txtTemplateUsage) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.textSeperator = textSeperator;
    this.txtDuration = txtDuration;
    this.txtTemplateTitle = txtTemplateTitle;
    this.txtTemplateUsage = txtTemplateUsage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it at once. A null parent fails
    // here, with a NullPointerException whose message is "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, so no detached root is kept, and the
    // lookups below search parent and its descendants instead.
    inflater.inflate(R.layout.template_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TemplateListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, and each one overwrites id first, so id always names the
      // view currently being checked.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.textSeperator;
      TextView textSeperator = rootView.findViewById(id);
      if (textSeperator == null) {
        break missingId;
      }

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

      // No cast is needed, unlike the other bindings, because the root field is a plain View.
      return new TemplateListItemBinding(rootView, imgThumbnail, textSeperator, txtDuration,
          txtTemplateTitle, txtTemplateUsage);
    }
    // On a break, id still holds the first ID that was not found. For example, if imgThumbnail
    // exists but textSeperator does not, the message names textSeperator and the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
