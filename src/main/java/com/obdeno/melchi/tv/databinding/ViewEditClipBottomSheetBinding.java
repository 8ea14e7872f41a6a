/*
 * Declares the data-binding view fields for the view_edit_clip_bottom_sheet layout; the concrete
 * subclass fills them from the views that data binding maps. Every inflate and bind overload
 * funnels into ViewDataBinding with this layout id and a binding component, using
 * DataBindingUtil's default component when none is given. The data binding framework then picks
 * the subclass to construct for that layout. The seven public fields are set once in the
 * constructor and never reassigned.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public abstract class ViewEditClipBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddClip;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final FrameLayout flEditClipBottomSheetClose;

  @NonNull
  public final FrameLayout flEditClipBottomSheetHeader;

  @NonNull
  public final ImageView ivEditClipBottomSheetOrder;

  @NonNull
  public final TabLayout tlEditClipBottomSheet;

  @NonNull
  public final ViewPager2 vpEditClipBottomSheet;

  /**
   * Only called by subclasses; _localFieldCount is the number of observable fields the subclass
   * tracks, passed unchanged to ViewDataBinding.
   */
  protected ViewEditClipBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddClip, LinearLayout btnSort, FrameLayout flEditClipBottomSheetClose,
      FrameLayout flEditClipBottomSheetHeader, ImageView ivEditClipBottomSheetOrder,
      TabLayout tlEditClipBottomSheet, ViewPager2 vpEditClipBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddClip = btnAddClip;
    this.btnSort = btnSort;
    this.flEditClipBottomSheetClose = flEditClipBottomSheetClose;
    this.flEditClipBottomSheetHeader = flEditClipBottomSheetHeader;
    this.ivEditClipBottomSheetOrder = ivEditClipBottomSheetOrder;
    this.tlEditClipBottomSheet = tlEditClipBottomSheet;
    this.vpEditClipBottomSheet = vpEditClipBottomSheet;
  }

  @NonNull
  public static ViewEditClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding created for it; attachment is left to the framework here rather than
    // done by hand.
    return ViewDataBinding.<ViewEditClipBottomSheetBinding>inflateInternal(inflater, R.layout.view_edit_clip_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEditClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEditClipBottomSheetBinding>inflateInternal(inflater, R.layout.view_edit_clip_bottom_sheet, null, false, component);
  }

  /**
   * Binds an already inflated view; the view must come from view_edit_clip_bottom_sheet, since the
   * lookup goes by that layout id.
   */
  public static ViewEditClipBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditClipBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static ViewDataBinding.bind taking a component, view and layout id, not this
    // overload, so there is no recursion; its result is cast to this abstract type.
    return (ViewEditClipBottomSheetBinding)bind(component, view, R.layout.view_edit_clip_bottom_sheet);
  }
}
