/*
 * Inflates the template list fragment layout and keeps a typed reference to its recycler view, so
 * callers reach that view without repeating the lookup. Both inflate overloads end in bind, which
 * checks that the view exists and builds the instance. bind can also be called on a view that was
 * inflated elsewhere.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obdeno.melchi.tv.R;

public final class TemplateListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvTemplateList;

  private TemplateListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView rvTemplateList) {
    this.rootView = rootView;
    this.rvTemplateList = rvTemplateList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent without adding the view to it. The view is added below only on request, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.template_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvTemplateList;
      EpoxyRecyclerView rvTemplateList = rootView.findViewById(id);
      if (rvTemplateList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new TemplateListFragmentBinding((FrameLayout) rootView, rvTemplateList);
    }
    // Reached only by the break, when id still holds the recycler view's ID. Its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
