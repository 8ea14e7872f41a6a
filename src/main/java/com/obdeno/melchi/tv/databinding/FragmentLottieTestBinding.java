/*
 * Binds the fragment_lottie_test layout, whose ConstraintLayout root holds a FrameLayout container
 * and a RecyclerView, to typed fields. inflate creates the tree and passes it to bind. bind can
 * also wrap a tree that already exists; it checks each required child in declaration order and
 * fails on the first one it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_lottie_test.xml
 */

public final class FragmentLottieTestBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flLottieTestRootContainer;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLottieTest;

  private FragmentLottieTestBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout flLottieTestRootContainer,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvLottieTest) {
    this.rootView = rootView;
    this.flLottieTestRootContainer = flLottieTestRootContainer;
    this.rvLottieTest = rvLottieTest;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout params. Callers that
    // will add it to a container can use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_lottie_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentLottieTestBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // This labeled block holds the lookups, and a null result jumps to the code after it. There,
    // id names the view that was missing: for example rvLottieTest, when only the container was
    // found.
    missingId: {
      id = R.id.flLottieTestRootContainer;
      android.widget.FrameLayout flLottieTestRootContainer = rootView.findViewById(id);
      if (flLottieTestRootContainer == null) {
        break missingId;
      }

      id = R.id.rvLottieTest;
      androidx.recyclerview.widget.RecyclerView rvLottieTest = rootView.findViewById(id);
      if (rvLottieTest == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentLottieTestBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flLottieTestRootContainer, rvLottieTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
