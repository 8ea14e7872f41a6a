/*
 * Holds typed references to the views of the faq_fragment layout: a back image button and an Epoxy
 * list inside a FrameLayout root. Both inflate methods end in bind, and bind can also be called on
 * a tree inflated elsewhere. bind looks up each child by id and throws if one is absent, so every
 * binding it returns has all fields set.
 */
package com.obdeno.melchi.tv.databinding;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - faq_fragment.xml
 */

public final class FaqFragmentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnBack;

  @androidx.annotation.NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView rvFaq;

  private FaqFragmentBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView btnBack,
      @androidx.annotation.NonNull com.airbnb.epoxy.EpoxyRecyclerView rvFaq) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvFaq = rvFaq;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FaqFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FaqFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is not attached yet. The view is
    // added below only when attachToParent is true, and that case needs a non-null parent.
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.faq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FaqFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      androidx.appcompat.widget.AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        // Breaking out skips the return and reaches the throw with id still set to the lookup that
        // failed, so a missing rvFaq is the view named in the message.
        break missingId;
      }

      id = R.id.rvFaq;
      com.airbnb.epoxy.EpoxyRecyclerView rvFaq = rootView.findViewById(id);
      if (rvFaq == null) {
        break missingId;
      }

      return new FaqFragmentBinding((android.widget.FrameLayout) rootView, btnBack, rvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
