/*
 * Wraps the test_thumnail_fragment layout, whose entire content is one ViewPager2 acting as its
 * own root. inflate creates it and bind wraps it without any child lookups.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obdeno.melchi.tv.R;

public final class TestThumnailFragmentBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private TestThumnailFragmentBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static TestThumnailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestThumnailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_thumnail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestThumnailFragmentBinding bind(@NonNull View rootView) {
    // Explicit null guard, because this bind never calls a method on rootView that would fail on
    // null first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewPager and rootView end up as the same object. The cast throws ClassCastException if the
    // inflated root is not a ViewPager2.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new TestThumnailFragmentBinding((ViewPager2) rootView, viewPager);
  }
}
