/*
 * Binds an ad item layout inflated directly into a parent the caller supplies. inflate attaches
 * the layout to the parent and binds the parent, so getRoot returns the parent. bind looks up five
 * required views in order and throws a NullPointerException naming the first one missing. Here the
 * call-to-action is a LinearLayout container with its label in a separate TextView.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.obdeno.melchi.tv.R;

public final class FacebookAdItem4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * MediaView from the ads library, looked up first in bind.
   */
  @NonNull
  public final MediaView adMediaView;

  /**
   * A LinearLayout here, unlike the TextView of the same name in FacebookAdItem3Binding. Its text
   * is held separately in txtCallToAction.
   */
  @NonNull
  public final LinearLayout btnCallToAction;

  @NonNull
  public final LinearLayout containerAdChoice;

  @NonNull
  public final TextView txtAdTitle;

  @NonNull
  public final TextView txtCallToAction;

  private FacebookAdItem4Binding(@NonNull View rootView, @NonNull MediaView adMediaView,
      @NonNull LinearLayout btnCallToAction, @NonNull LinearLayout containerAdChoice,
      @NonNull TextView txtAdTitle, @NonNull TextView txtCallToAction) {
    this.rootView = rootView;
    this.adMediaView = adMediaView;
    this.btnCallToAction = btnCallToAction;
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
  public static FacebookAdItem4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because parent is both the target the views are attached to and the root
    // that gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the inflated views become
    // descendants of parent.
    inflater.inflate(R.layout.facebook_ad_item4, parent);
    // Lookups search all of parent. If parent already contains views with these ids, findViewById
    // returns the first match, which may not be the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static FacebookAdItem4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is adMediaView, btnCallToAction, containerAdChoice, txtAdTitle, txtCallToAction. For
    // example, if only containerAdChoice is missing, id is R.id.containerAdChoice at the break,
    // and the last two are not checked.
    missingId: {
      id = R.id.adMediaView;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.btnCallToAction;
      LinearLayout btnCallToAction = rootView.findViewById(id);
      if (btnCallToAction == null) {
        break missingId;
      }

      id = R.id.containerAdChoice;
      LinearLayout containerAdChoice = rootView.findViewById(id);
      if (containerAdChoice == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txtCallToAction;
      TextView txtCallToAction = rootView.findViewById(id);
      if (txtCallToAction == null) {
        break missingId;
      }

      // Reached only when all five views are found. rootView is kept as a plain View, so any
      // parent type is accepted.
      return new FacebookAdItem4Binding(rootView, adMediaView, btnCallToAction, containerAdChoice,
          txtAdTitle, txtCallToAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
