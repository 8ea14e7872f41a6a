/*
 * Inflates the template making screen and keeps typed references to nine of its views: back and
 * complete controls, three containers, two recycler views and two text labels. Both inflate
 * overloads end in bind, which checks the nine views one by one in declaration order and throws
 * NullPointerException naming the first absent one. Only when all nine are found does it build the
 * binding, with the root cast to ConstraintLayout. Callers can therefore use every field without
 * null checks.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout btnComplete;

  @NonNull
  public final FrameLayout containerMediaSelect;

  @NonNull
  public final LinearLayout containerSceneDescriptor;

  @NonNull
  public final FrameLayout containerTemplateEngine;

  @NonNull
  public final RecyclerView rvElement;

  @NonNull
  public final RecyclerView rvScene;

  @NonNull
  public final AppCompatTextView txtSceneDescriptor;

  @NonNull
  public final AppCompatTextView txtTemplateName;

  private TemplateMakingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout btnComplete,
      @NonNull FrameLayout containerMediaSelect, @NonNull LinearLayout containerSceneDescriptor,
      @NonNull FrameLayout containerTemplateEngine, @NonNull RecyclerView rvElement,
      @NonNull RecyclerView rvScene, @NonNull AppCompatTextView txtSceneDescriptor,
      @NonNull AppCompatTextView txtTemplateName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnComplete = btnComplete;
    this.containerMediaSelect = containerMediaSelect;
    this.containerSceneDescriptor = containerSceneDescriptor;
    this.containerTemplateEngine = containerTemplateEngine;
    this.rvElement = rvElement;
    this.rvScene = rvScene;
    this.txtSceneDescriptor = txtSceneDescriptor;
    this.txtTemplateName = txtTemplateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The addView below is the sole attach step,
    // and it throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.template_making_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. The nine checks run in this fixed
      // order, and each sets id first so a break leaves id at the failing view.
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      FrameLayout btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.containerMediaSelect;
      FrameLayout containerMediaSelect = rootView.findViewById(id);
      if (containerMediaSelect == null) {
        break missingId;
      }

      id = R.id.containerSceneDescriptor;
      LinearLayout containerSceneDescriptor = rootView.findViewById(id);
      if (containerSceneDescriptor == null) {
        break missingId;
      }

      // containerTemplateEngine is only checked after the four views above it have been found. If
      // both it and rvScene are missing, the message names containerTemplateEngine.
      id = R.id.containerTemplateEngine;
      FrameLayout containerTemplateEngine = rootView.findViewById(id);
      if (containerTemplateEngine == null) {
        break missingId;
      }

      id = R.id.rvElement;
      RecyclerView rvElement = rootView.findViewById(id);
      if (rvElement == null) {
        break missingId;
      }

      id = R.id.rvScene;
      RecyclerView rvScene = rootView.findViewById(id);
      if (rvScene == null) {
        break missingId;
      }

      id = R.id.txtSceneDescriptor;
      AppCompatTextView txtSceneDescriptor = rootView.findViewById(id);
      if (txtSceneDescriptor == null) {
        break missingId;
      }

      id = R.id.txtTemplateName;
      AppCompatTextView txtTemplateName = rootView.findViewById(id);
      if (txtTemplateName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      return new TemplateMakingFragmentBinding((ConstraintLayout) rootView, btnBack, btnComplete,
          containerMediaSelect, containerSceneDescriptor, containerTemplateEngine, rvElement,
          rvScene, txtSceneDescriptor, txtTemplateName);
    }
    // For example, if only txtTemplateName is missing, eight checks pass, the ninth breaks, and
    // the exception message ends with txtTemplateName's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
