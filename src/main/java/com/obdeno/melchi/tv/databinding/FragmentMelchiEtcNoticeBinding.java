/*
 * Binds the fragment_melchi_etc_notice layout: a ConstraintLayout root containing an included
 * common header and a RecyclerView of notices. The header is exposed not as a View but as a
 * LayoutBottomEtcCommonHeaderBinding built from the included root, so callers reach its children
 * through that nested binding. inflate produces the tree and hands it to bind. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.View;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_melchi_etc_notice.xml
 */

public final class FragmentMelchiEtcNoticeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Nested binding for the included header; its root is the view found under the
   * includeNoticeCommonHeader id.
   */
  @androidx.annotation.NonNull
  public final com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding includeNoticeCommonHeader;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNotice;

  private FragmentMelchiEtcNoticeBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding includeNoticeCommonHeader,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvNotice) {
    this.rootView = rootView;
    this.includeNoticeCommonHeader = includeNoticeCommonHeader;
    this.rvNotice = rvNotice;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcNoticeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcNoticeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_melchi_etc_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMelchiEtcNoticeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.includeNoticeCommonHeader;
      // The include's id is looked up as a plain View because only its root is needed here. Its
      // children are resolved by the nested bind on the next step.
      View includeNoticeCommonHeader = rootView.findViewById(id);
      if (includeNoticeCommonHeader == null) {
        break missingId;
      }
      // This nested bind runs before rvNotice is searched. Any exception thrown while binding the
      // header therefore comes before the rvNotice check, even when rvNotice is also absent.
      com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding binding_includeNoticeCommonHeader = com.obdeno.melchi.tv.databinding.LayoutBottomEtcCommonHeaderBinding.bind(includeNoticeCommonHeader);

      id = R.id.rvNotice;
      androidx.recyclerview.widget.RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      return new FragmentMelchiEtcNoticeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, binding_includeNoticeCommonHeader, rvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
