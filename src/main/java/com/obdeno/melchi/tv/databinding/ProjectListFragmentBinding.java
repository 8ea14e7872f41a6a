/*
 * Wraps the project_list_fragment layout, a FrameLayout root holding one EpoxyRecyclerView that is
 * exposed as rvProject. inflate inflates the layout detached, adds it to the parent only when
 * asked, and then delegates to bind. bind finds the recycler by id and throws NullPointerException
 * naming that id if the view is absent.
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

public final class ProjectListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvProject;

  private ProjectListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView rvProject) {
    this.rootView = rootView;
    this.rvProject = rvProject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; attachment, when
    // requested, happens through the explicit addView below.
    View root = inflater.inflate(R.layout.project_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With a single required child, any failure here can only report rvProject.
    missingId: {
      id = R.id.rvProject;
      EpoxyRecyclerView rvProject = rootView.findViewById(id);
      if (rvProject == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new ProjectListFragmentBinding((FrameLayout) rootView, rvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
