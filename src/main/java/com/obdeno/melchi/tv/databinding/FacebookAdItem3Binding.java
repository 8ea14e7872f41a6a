/*
 * Binds a larger ad item layout inflated directly into a parent the caller supplies. inflate
 * attaches the layout to the parent and then binds the parent, so getRoot returns the parent. bind
 * looks up six required views in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.obdeno.melchi.tv.R;

public final class FacebookAdItem3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * An ImageView in this layout, while FacebookAdItem1Binding types the same name as MediaView.
   * Casting across these bindings by field name fails.
   */
  @NonNull
  public final ImageView adIconView;

  @NonNull
  public final MediaView adMediaView;

  /**
   * A TextView here, while FacebookAdItem4Binding declares btnCallToAction as a LinearLayout with
   * the text in a separate field.
   */
  @NonNull
  public final TextView btnCallToAction;

  @NonNull
  public final LinearLayout containerAdChoice;

  @NonNull
  public final TextView txtAdBody;

  @NonNull
  public final AppCompatTextView txtAdTitle;

  private FacebookAdItem3Binding(@NonNull View rootView, @NonNull ImageView adIconView,
      @NonNull MediaView adMediaView, @NonNull TextView btnCallToAction,
      @NonNull LinearLayout containerAdChoice, @NonNull TextView txtAdBody,
      @NonNull AppCompatTextView txtAdTitle) {
    this.rootView = rootView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.btnCallToAction = btnCallToAction;
    this.containerAdChoice = containerAdChoice;
    this.txtAdBody = txtAdBody;
    this.txtAdTitle = txtAdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAdItem3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because parent is both where the views are attached and the root that gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become part of
    // parent's tree.
    inflater.inflate(R.layout.facebook_ad_item3, parent);
    // Binding parent means every lookup searches the whole parent. With an earlier copy of this
    // layout already under parent, the first match found wins.
    return bind(parent);
  }

  @NonNull
  public static FacebookAdItem3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is adIconView, adMediaView, btnCallToAction, containerAdChoice, txtAdBody, txtAdTitle.
    // For example, if the first four exist and txtAdBody is missing, id is R.id.txtAdBody at the
    // break, and txtAdTitle is never checked.
    missingId: {
      id = R.id.adIconView;
      // findViewById's generic result is cast to ImageView, so a view with this id but a different
      // class fails with ClassCastException rather than the missing-view error.
      ImageView adIconView = rootView.findViewById(id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.btnCallToAction;
      TextView btnCallToAction = rootView.findViewById(id);
      if (btnCallToAction == null) {
        break missingId;
      }

      id = R.id.containerAdChoice;
      LinearLayout containerAdChoice = rootView.findViewById(id);
      if (containerAdChoice == null) {
        break missingId;
      }

      id = R.id.txtAdBody;
      TextView txtAdBody = rootView.findViewById(id);
      if (txtAdBody == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      AppCompatTextView txtAdTitle = rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView is stored uncast as a View.
      return new FacebookAdItem3Binding(rootView, adIconView, adMediaView, btnCallToAction,
          containerAdChoice, txtAdBody, txtAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
