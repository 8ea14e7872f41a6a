/*
 * Binds an ad item layout inflated directly into a parent the caller supplies. inflate attaches
 * the layout's views to that parent and binds the parent, so getRoot returns the parent. bind
 * checks adIconView, containerAdChoice, txtAdTitle and txtCallToAction in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.obdeno.melchi.tv.R;

public final class FacebookAdItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the ads library's MediaView here, while the same-named field in
   * FacebookAdItem3Binding is an ImageView. Code shared across item layouts cannot treat these
   * fields as the same type.
   */
  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final LinearLayout containerAdChoice;

  @NonNull
  public final AppCompatTextView txtAdTitle;

  @NonNull
  public final AppCompatTextView txtCallToAction;

  private FacebookAdItem1Binding(@NonNull View rootView, @NonNull MediaView adIconView,
      @NonNull LinearLayout containerAdChoice, @NonNull AppCompatTextView txtAdTitle,
      @NonNull AppCompatTextView txtCallToAction) {
    this.rootView = rootView;
    this.adIconView = adIconView;
    this.containerAdChoice = containerAdChoice;
    this.txtAdTitle = txtAdTitle;
    this.txtCallToAction = txtCallToAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAdItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because parent is both where the views are attached and the root that gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views join parent's
    // tree.
    inflater.inflate(R.layout.facebook_ad_item1, parent);
    // Lookups search all of parent. If parent already holds views with these ids, findViewById
    // returns the first match, which may not be the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static FacebookAdItem1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if adIconView and containerAdChoice exist but txtAdTitle does not, id holds
    // R.id.txtAdTitle at the break, and that name appears in the message.
    missingId: {
      id = R.id.adIconView;
      MediaView adIconView = rootView.findViewById(id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.containerAdChoice;
      LinearLayout containerAdChoice = rootView.findViewById(id);
      if (containerAdChoice == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      AppCompatTextView txtAdTitle = rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txtCallToAction;
      AppCompatTextView txtCallToAction = rootView.findViewById(id);
      if (txtCallToAction == null) {
        break missingId;
      }

      // rootView is passed uncast as a View, so a parent of any ViewGroup type works.
      return new FacebookAdItem1Binding(rootView, adIconView, containerAdChoice, txtAdTitle,
          txtCallToAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
