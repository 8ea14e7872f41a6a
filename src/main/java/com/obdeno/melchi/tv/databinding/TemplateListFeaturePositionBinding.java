/*
 * Binds the template_list_feature_position layout's three text views to typed fields. inflate adds
 * the layout's views into a required parent and passes that parent to bind, so the parent is the
 * binding's root. bind finds the views by id in a fixed order and builds the binding only if all
 * three exist, otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class TemplateListFeaturePositionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView txtCurrentPosition;

  @NonNull
  public final AppCompatTextView txtLength;

  @NonNull
  public final AppCompatTextView txtTemplateTitle;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private TemplateListFeaturePositionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView txtCurrentPosition, @NonNull AppCompatTextView txtLength,
      @NonNull AppCompatTextView txtTemplateTitle) {
    this.rootView = rootView;
    this.txtCurrentPosition = txtCurrentPosition;
    this.txtLength = txtLength;
    this.txtTemplateTitle = txtTemplateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListFeaturePositionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent". There is no
    // detached inflate for this layout.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.template_list_feature_position, parent);
    // findViewById covers all of parent's subtree, so a view already in parent with one of these
    // ids can be picked up.
    return bind(parent);
  }

  @NonNull
  public static TemplateListFeaturePositionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each lookup that returns null breaks out with id holding that view's id, and the resource
    // name is then reported below.
    missingId: {
      id = R.id.txtCurrentPosition;
      AppCompatTextView txtCurrentPosition = rootView.findViewById(id);
      if (txtCurrentPosition == null) {
        break missingId;
      }

      id = R.id.txtLength;
      AppCompatTextView txtLength = rootView.findViewById(id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txtTemplateTitle;
      AppCompatTextView txtTemplateTitle = rootView.findViewById(id);
      if (txtTemplateTitle == null) {
        break missingId;
      }

      return new TemplateListFeaturePositionBinding(rootView, txtCurrentPosition, txtLength,
          txtTemplateTitle);
    }
    // For example, if only txtLength is missing, id is R.id.txtLength and getResourceName supplies
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
