/*
 * Holds direct references to the four views of the admob_item1 layout. inflate adds the layout's
 * content to a given parent and then binds that parent, so the root kept here is the parent
 * itself. bind looks each view up by id in a fixed order and fails on the first one that is
 * absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class AdmobItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adIconView;

  @NonNull
  public final UnifiedNativeAdView admobNativeAdView;

  @NonNull
  public final AppCompatTextView txtAdTitle;

  @NonNull
  public final AppCompatTextView txtCallToAction;

  private AdmobItem1Binding(@NonNull View rootView, @NonNull ImageView adIconView,
      @NonNull UnifiedNativeAdView admobNativeAdView, @NonNull AppCompatTextView txtAdTitle,
      @NonNull AppCompatTextView txtCallToAction) {
    this.rootView = rootView;
    this.adIconView = adIconView;
    this.admobNativeAdView = admobNativeAdView;
    this.txtAdTitle = txtAdTitle;
    this.txtCallToAction = txtCallToAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This inflate overload attaches the new views to parent, which is why parent is checked first
    // and then used as the search root.
    inflater.inflate(R.layout.admob_item1, parent);
    return bind(parent);
  }

  @NonNull
  public static AdmobItem1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the missing view. For example, if
    // admobNativeAdView is absent, adIconView has already passed and the message names
    // admobNativeAdView's resource.
    missingId: {
      id = R.id.adIconView;
      ImageView adIconView = (ImageView) rootView.findViewById(id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.admobNativeAdView;
      UnifiedNativeAdView admobNativeAdView = (UnifiedNativeAdView) rootView.findViewById(id);
      if (admobNativeAdView == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      AppCompatTextView txtAdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txtCallToAction;
      AppCompatTextView txtCallToAction = (AppCompatTextView) rootView.findViewById(id);
      if (txtCallToAction == null) {
        break missingId;
      }

      return new AdmobItem1Binding(rootView, adIconView, admobNativeAdView, txtAdTitle,
          txtCallToAction);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
