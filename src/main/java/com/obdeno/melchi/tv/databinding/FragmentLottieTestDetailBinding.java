/*
 * Wraps the fragment_lottie_test_detail layout, whose only view is a RecyclerView root, so the
 * root and rvLottieTest refer to the same object. Unlike the other bindings here, bind does no id
 * lookup: it checks for null, then casts.
 */
package com.obdeno.melchi.tv.databinding;

/**
 * Binding class from Resources - fragment_lottie_test_detail.xml
 */

public final class FragmentLottieTestDetailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.recyclerview.widget.RecyclerView rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLottieTest;

  private FragmentLottieTestDetailBinding(
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvLottieTest) {
    this.rootView = rootView;
    this.rvLottieTest = rvLottieTest;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_lottie_test_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestDetailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Casting null would succeed without error, so this check is what stops a binding whose fields
    // are null. It throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view passed in must itself be a RecyclerView, and none of its children is searched. Any
    // other type fails here with ClassCastException.
    androidx.recyclerview.widget.RecyclerView rvLottieTest = (androidx.recyclerview.widget.RecyclerView) rootView;

    return new FragmentLottieTestDetailBinding((androidx.recyclerview.widget.RecyclerView) rootView, rvLottieTest);
  }
}
