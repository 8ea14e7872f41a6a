/*
 * Exposes the five views of the admob_item4 layout. Here the call-to-action button is a
 * LinearLayout, while its label is a separate TextView. inflate fills the given parent with the
 * layout and binds the parent, and bind resolves each id in turn, throwing for the first one that
 * is not found.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class AdmobItem4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final UnifiedNativeAdView admobNativeAdView;

  @NonNull
  public final LinearLayout btnCallToAction;

  @NonNull
  public final TextView txtAdTitle;

  @NonNull
  public final TextView txtCallToAction;

  private AdmobItem4Binding(@NonNull View rootView, @NonNull MediaView adMediaView,
      @NonNull UnifiedNativeAdView admobNativeAdView, @NonNull LinearLayout btnCallToAction,
      @NonNull TextView txtAdTitle, @NonNull TextView txtCallToAction) {
    this.rootView = rootView;
    this.adMediaView = adMediaView;
    this.admobNativeAdView = admobNativeAdView;
    this.btnCallToAction = btnCallToAction;
    this.txtAdTitle = txtAdTitle;
    this.txtCallToAction = txtCallToAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobItem4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflates into parent and attaches to it, then binds parent itself; a null parent is rejected
    // just before this.
    inflater.inflate(R.layout.admob_item4, parent);
    return bind(parent);
  }

  @NonNull
  public static AdmobItem4Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so leaving the block by break carries the missing view's
    // id. For example, a layout without btnCallToAction passes two checks and then reports
    // btnCallToAction.
    missingId: {
      id = R.id.adMediaView;
      MediaView adMediaView = (MediaView) rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.admobNativeAdView;
      UnifiedNativeAdView admobNativeAdView = (UnifiedNativeAdView) rootView.findViewById(id);
      if (admobNativeAdView == null) {
        break missingId;
      }

      id = R.id.btnCallToAction;
      // Cast to LinearLayout, so the layout must declare this id on a LinearLayout or a subclass.
      LinearLayout btnCallToAction = (LinearLayout) rootView.findViewById(id);
      if (btnCallToAction == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = (TextView) rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txtCallToAction;
      TextView txtCallToAction = (TextView) rootView.findViewById(id);
      if (txtCallToAction == null) {
        break missingId;
      }

      return new AdmobItem4Binding(rootView, adMediaView, admobNativeAdView, btnCallToAction,
          txtAdTitle, txtCallToAction);
    }
    // The error is a NullPointerException carrying the resource name, such as the txtCallToAction
    // entry when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
