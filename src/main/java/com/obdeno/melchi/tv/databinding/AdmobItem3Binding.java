/*
 * Exposes the six views of the admob_item3 layout as final fields, including a MediaView and a
 * TextView used as the call-to-action button. inflate puts the layout into the supplied parent and
 * binds that parent, so views are found beneath it and getRoot returns it. bind checks each id in
 * turn and builds the object only after all six are found.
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

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class AdmobItem3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final UnifiedNativeAdView admobNativeAdView;

  @NonNull
  public final TextView btnCallToAction;

  @NonNull
  public final TextView txtAdBody;

  @NonNull
  public final AppCompatTextView txtAdTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private AdmobItem3Binding(@NonNull View rootView, @NonNull ImageView adIconView,
      @NonNull MediaView adMediaView, @NonNull UnifiedNativeAdView admobNativeAdView,
      @NonNull TextView btnCallToAction, @NonNull TextView txtAdBody,
      @NonNull AppCompatTextView txtAdTitle) {
    this.rootView = rootView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.admobNativeAdView = admobNativeAdView;
    this.btnCallToAction = btnCallToAction;
    this.txtAdBody = txtAdBody;
    this.txtAdTitle = txtAdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobItem3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate call attaches the inflated views to it, so the parent
    // then contains them and can be searched directly.
    inflater.inflate(R.layout.admob_item3, parent);
    return bind(parent);
  }

  @NonNull
  public static AdmobItem3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run from adIconView to txtAdTitle. The cast to each field type fails with a
    // ClassCastException if a view with that id has another type.
    missingId: {
      id = R.id.adIconView;
      ImageView adIconView = (ImageView) rootView.findViewById(id);
      if (adIconView == null) {
        break missingId;
      }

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
      TextView btnCallToAction = (TextView) rootView.findViewById(id);
      if (btnCallToAction == null) {
        break missingId;
      }

      id = R.id.txtAdBody;
      TextView txtAdBody = (TextView) rootView.findViewById(id);
      if (txtAdBody == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      AppCompatTextView txtAdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      return new AdmobItem3Binding(rootView, adIconView, adMediaView, admobNativeAdView,
          btnCallToAction, txtAdBody, txtAdTitle);
    }
    // Reached only through break, with id still naming the view that was not found; for example,
    // txtAdBody when the first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
