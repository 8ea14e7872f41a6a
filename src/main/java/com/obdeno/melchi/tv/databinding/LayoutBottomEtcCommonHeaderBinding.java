/*
 * Declares the data-binding holder for the bottom etc common header layout, exposing the header
 * frame, its title text and the back button frame. Inflation and binding are handed to
 * ViewDataBinding rather than done here. The inflate overloads pass this layout's resource ID to
 * inflateInternal, and bind passes the view and the same ID to ViewDataBinding.bind. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(), while the deprecated
 * overloads let a caller pass its own component.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdeno.melchi.tv.R;

public abstract class LayoutBottomEtcCommonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout FragmentMelchiEtcNoticeHeader;

  @NonNull
  public final TextView FragmentMelchiEtcNoticeHeaderTitle;

  @NonNull
  public final FrameLayout bottomEtcCommonBackBtn;

  /**
   * Takes the views already resolved by a concrete subclass; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected LayoutBottomEtcCommonHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout FragmentMelchiEtcNoticeHeader,
      TextView FragmentMelchiEtcNoticeHeaderTitle, FrameLayout bottomEtcCommonBackBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FragmentMelchiEtcNoticeHeader = FragmentMelchiEtcNoticeHeader;
    this.FragmentMelchiEtcNoticeHeaderTitle = FragmentMelchiEtcNoticeHeaderTitle;
    this.bottomEtcCommonBackBtn = bottomEtcCommonBackBtn;
  }

  @NonNull
  public static LayoutBottomEtcCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomEtcCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class, so no cast is needed
    // here.
    return ViewDataBinding.<LayoutBottomEtcCommonHeaderBinding>inflateInternal(inflater, R.layout.layout_bottom_etc_common_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomEtcCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomEtcCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the header is inflated without layout params from a
    // container.
    return ViewDataBinding.<LayoutBottomEtcCommonHeaderBinding>inflateInternal(inflater, R.layout.layout_bottom_etc_common_header, null, false, component);
  }

  public static LayoutBottomEtcCommonHeaderBinding bind(@NonNull View view) {
    // Uses the default component, the same default that the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomEtcCommonHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's ID, and its result is cast down to this class.
    return (LayoutBottomEtcCommonHeaderBinding)bind(component, view, R.layout.layout_bottom_etc_common_header);
  }
}
