/*
 * Wraps the basic_item3 layout, which has one required view, txtContent. inflate attaches the
 * layout to the parent and binds the parent, and bind throws if txtContent is missing.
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

public final class BasicItem3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView txtContent;

  private BasicItem3Binding(@NonNull View rootView, @NonNull AppCompatTextView txtContent) {
    this.rootView = rootView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicItem3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent must not be null, since inflate attaches into it and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.basic_item3, parent);
    return bind(parent);
  }

  @NonNull
  public static BasicItem3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtContent;
      AppCompatTextView txtContent = (AppCompatTextView) rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      return new BasicItem3Binding(rootView, txtContent);
    }
    // The only id that can be missing is txtContent, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
