/*
 * Inflates the text element row used while making a template and keeps references to its edit
 * container, text view, edit icon and index label. Both inflate overloads end in bind, which finds
 * the four views in order, throws NullPointerException naming the first one missing, and otherwise
 * returns a binding whose root is cast to LinearLayout.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingElementTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerEdit;

  @NonNull
  public final AppCompatTextView editText;

  @NonNull
  public final AppCompatImageView imgTextEdit;

  @NonNull
  public final AppCompatTextView txtElementIndex;

  private TemplateMakingElementTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerEdit, @NonNull AppCompatTextView editText,
      @NonNull AppCompatImageView imgTextEdit, @NonNull AppCompatTextView txtElementIndex) {
    this.rootView = rootView;
    this.containerEdit = containerEdit;
    this.editText = editText;
    this.imgTextEdit = imgTextEdit;
    this.txtElementIndex = txtElementIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingElementTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingElementTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below on request. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.template_making_element_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingElementTextItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Four lookups run in the order the fields are declared. Once one returns null, none of the
      // later views are checked.
      id = R.id.containerEdit;
      FrameLayout containerEdit = rootView.findViewById(id);
      if (containerEdit == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatTextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imgTextEdit;
      AppCompatImageView imgTextEdit = rootView.findViewById(id);
      if (imgTextEdit == null) {
        break missingId;
      }

      id = R.id.txtElementIndex;
      AppCompatTextView txtElementIndex = rootView.findViewById(id);
      if (txtElementIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after every
      // lookup has succeeded.
      return new TemplateMakingElementTextItemBinding((LinearLayout) rootView, containerEdit,
          editText, imgTextEdit, txtElementIndex);
    }
    // If, say, imgTextEdit is missing, the checks for containerEdit and editText pass, the third
    // breaks, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
