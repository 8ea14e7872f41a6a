/*
 * Binds the fragment_melchi_etc_policy layout, pairing a WebView with an included common header
 * under a ConstraintLayout root. bind first finds the WebView, then the header's root, which it
 * wraps in a LayoutBottomEtcCommonHeaderBinding. If either id has no view, it throws and names
 * that id. Both inflate methods route through bind, so the same checks apply however the binding
 * is made.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.View;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_melchi_etc_policy.xml
 */

public final class FragmentMelchiEtcPolicyBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The only WebView in this binding; nothing in this class loads content into it.
   */
  @androidx.annotation.NonNull
  public final android.webkit.WebView fragmentMelchiEtcNoticeWebView;

  @androidx.annotation.NonNull
  public final com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding includeCommonHeader;

  private FragmentMelchiEtcPolicyBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.webkit.WebView fragmentMelchiEtcNoticeWebView,
      @androidx.annotation.NonNull com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding includeCommonHeader) {
    this.rootView = rootView;
    this.fragmentMelchiEtcNoticeWebView = fragmentMelchiEtcNoticeWebView;
    this.includeCommonHeader = includeCommonHeader;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcPolicyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcPolicyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_melchi_etc_policy, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, so that mode requires a non-null
      // parent. With false, the returned root has no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcPolicyBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The WebView is checked before the header here, so if both are missing the error names
      // fragmentMelchiEtcNoticeWebView.
      id = R.id.fragmentMelchiEtcNoticeWebView;
      android.webkit.WebView fragmentMelchiEtcNoticeWebView = rootView.findViewById(id);
      if (fragmentMelchiEtcNoticeWebView == null) {
        break missingId;
      }

      id = R.id.includeCommonHeader;
      View includeCommonHeader = rootView.findViewById(id);
      if (includeCommonHeader == null) {
        break missingId;
      }
      // The nested binding is created only after the header root is confirmed non-null, so this
      // method never passes it null.
      com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding binding_includeCommonHeader = com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding.bind(includeCommonHeader);

      return new FragmentMelchiEtcPolicyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, fragmentMelchiEtcNoticeWebView, binding_includeCommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
