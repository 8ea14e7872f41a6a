/*
 * Gives typed access to the views of the fragment_text layout: a ColorSeekBar, a RecyclerView and
 * the LinearLayout root. Both inflate overloads end in bind, and bind can also be called directly
 * on a root that is already inflated. bind finds each child by id and throws, naming the id, when
 * one is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.ColorSeekBar;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorSeekBar csbTextFragment;

  @NonNull
  public final LinearLayout llTextFragmentContainer;

  @NonNull
  public final RecyclerView rvTextFragment;

  private FragmentTextBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar csbTextFragment, @NonNull LinearLayout llTextFragmentContainer,
      @NonNull RecyclerView rvTextFragment) {
    this.rootView = rootView;
    this.csbTextFragment = csbTextFragment;
    this.llTextFragmentContainer = llTextFragmentContainer;
    this.rvTextFragment = rvTextFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment forced off lets the inflater apply the parent's layout
    // parameters without adding the root. Attachment is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from this labeled block leaves the id
    // of the first missing view in id.
    missingId: {
      id = R.id.csbTextFragment;
      ColorSeekBar csbTextFragment = rootView.findViewById(id);
      if (csbTextFragment == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout llTextFragmentContainer = (LinearLayout) rootView;

      id = R.id.rvTextFragment;
      RecyclerView rvTextFragment = rootView.findViewById(id);
      if (rvTextFragment == null) {
        break missingId;
      }

      return new FragmentTextBinding((LinearLayout) rootView, csbTextFragment,
          llTextFragmentContainer, rvTextFragment);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
