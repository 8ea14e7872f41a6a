/*
 * Gives typed, non-null references to the 28 child views of the vedit_ratio_and_bg_fragment
 * layout, whose root must be a LinearLayout. Either inflate overload first inflates the layout
 * without attaching it, adds it to the given parent if asked, and then hands the root to bind.
 * bind looks up each view by its resource id in a fixed order and throws a NullPointerException
 * naming the first id that finds nothing. Only when all 28 are found does it call the private
 * constructor, which stores them in final fields that never change afterward.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

/**
 * Instances only come from bind, so every public field holds a view that was found under the root
 * at bind time; callers read the fields directly instead of calling findViewById again.
 */
public final class VeditRatioAndBgFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout so callers get
   * the concrete type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlusBg;

  @NonNull
  public final FrameLayout cardBGTitle;

  @NonNull
  public final LinearLayout cardRatioDetail;

  @NonNull
  public final FrameLayout cardRatioTitle;

  @NonNull
  public final LinearLayout containerBGColor;

  @NonNull
  public final LinearLayout containerBlur;

  @NonNull
  public final SeekBarContainer containerBlurSeek;

  @NonNull
  public final LinearLayout containerRatio11;

  @NonNull
  public final LinearLayout containerRatio169;

  @NonNull
  public final LinearLayout containerRatio916;

  @NonNull
  public final ImageView imgExpandBg;

  @NonNull
  public final ImageView imgExpandRatio;

  @NonNull
  public final ImageView imgRatio11;

  @NonNull
  public final ImageView imgRatio169;

  @NonNull
  public final ImageView imgRatio916;

  /**
   * Typed as a plain View because its lookup in bind makes no type demand, so any view class
   * carrying that id is accepted.
   */
  @NonNull
  public final View lineid1;

  @NonNull
  public final MaterialRadioButton rdoBgColor;

  @NonNull
  public final MaterialRadioButton rdoBlur;

  @NonNull
  public final LinearLayout rectBgColor;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView txtBgColor;

  @NonNull
  public final TextView txtBgName;

  @NonNull
  public final TextView txtBlur;

  @NonNull
  public final TextView txtRatio;

  @NonNull
  public final TextView txtRatio11;

  @NonNull
  public final TextView txtRatio169;

  @NonNull
  public final TextView txtRatio916;

  @NonNull
  public final TextView txtRatioName;

  /**
   * Private, so the only way in is bind, which ensures that none of the 29 arguments is null. The
   * parameter order must match the argument list in bind exactly, since many parameters share a
   * type and a swapped pair would still compile.
   */
  private VeditRatioAndBgFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPlusBg, @NonNull FrameLayout cardBGTitle,
      @NonNull LinearLayout cardRatioDetail, @NonNull FrameLayout cardRatioTitle,
      @NonNull LinearLayout containerBGColor, @NonNull LinearLayout containerBlur,
      @NonNull SeekBarContainer containerBlurSeek, @NonNull LinearLayout containerRatio11,
      @NonNull LinearLayout containerRatio169, @NonNull LinearLayout containerRatio916,
      @NonNull ImageView imgExpandBg, @NonNull ImageView imgExpandRatio, @NonNull ImageView imgRatio11,
      @NonNull ImageView imgRatio169, @NonNull ImageView imgRatio916, @NonNull View lineid1,
      @NonNull MaterialRadioButton rdoBgColor, @NonNull MaterialRadioButton rdoBlur,
      @NonNull LinearLayout rectBgColor, @NonNull RecyclerView rvColor, @NonNull TextView txtBgColor,
      @NonNull TextView txtBgName, @NonNull TextView txtBlur, @NonNull TextView txtRatio,
      @NonNull TextView txtRatio11, @NonNull TextView txtRatio169, @NonNull TextView txtRatio916,
      @NonNull TextView txtRatioName) {
    this.rootView = rootView;
    this.btnPlusBg = btnPlusBg;
    this.cardBGTitle = cardBGTitle;
    this.cardRatioDetail = cardRatioDetail;
    this.cardRatioTitle = cardRatioTitle;
    this.containerBGColor = containerBGColor;
    this.containerBlur = containerBlur;
    this.containerBlurSeek = containerBlurSeek;
    this.containerRatio11 = containerRatio11;
    this.containerRatio169 = containerRatio169;
    this.containerRatio916 = containerRatio916;
    this.imgExpandBg = imgExpandBg;
    this.imgExpandRatio = imgExpandRatio;
    this.imgRatio11 = imgRatio11;
    this.imgRatio169 = imgRatio169;
    this.imgRatio916 = imgRatio916;
    this.lineid1 = lineid1;
    this.rdoBgColor = rdoBgColor;
    this.rdoBlur = rdoBlur;
    this.rectBgColor = rectBgColor;
    this.rvColor = rvColor;
    this.txtBgColor = txtBgColor;
    this.txtBgName = txtBgName;
    this.txtBlur = txtBlur;
    this.txtRatio = txtRatio;
    this.txtRatio11 = txtRatio11;
    this.txtRatio169 = txtRatio169;
    this.txtRatio916 = txtRatio916;
    this.txtRatioName = txtRatioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * add it to a view hierarchy itself.
   */
  @NonNull
  public static VeditRatioAndBgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditRatioAndBgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is asked for, so the returned view is
    // the layout root itself rather than the parent; a given parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.vedit_ratio_and_bg_fragment, parent, false);
    // Attaching happens by hand after inflation; passing attachToParent true with a null parent
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order listed below, so if several views are missing the exception names only
   * the first. findViewById also matches rootView itself and returns the first match its search
   * reaches, so with a duplicate id that first view is the one bound.
   */
  @NonNull
  public static VeditRatioAndBgFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the id that failed, instead of repeating the throw after every check. A full pass
    // never leaves the block, because it returns from inside.
    missingId: {
      id = R.id.btnPlusBg;
      // findViewById is generic, so if a view with this id exists but is not an ImageView, the
      // assignment throws ClassCastException rather than reaching the null check; the same holds
      // for every typed lookup below.
      ImageView btnPlusBg = rootView.findViewById(id);
      if (btnPlusBg == null) {
        break missingId;
      }

      id = R.id.cardBGTitle;
      FrameLayout cardBGTitle = rootView.findViewById(id);
      if (cardBGTitle == null) {
        break missingId;
      }

      id = R.id.cardRatioDetail;
      LinearLayout cardRatioDetail = rootView.findViewById(id);
      if (cardRatioDetail == null) {
        break missingId;
      }

      id = R.id.cardRatioTitle;
      FrameLayout cardRatioTitle = rootView.findViewById(id);
      if (cardRatioTitle == null) {
        break missingId;
      }

      id = R.id.containerBGColor;
      LinearLayout containerBGColor = rootView.findViewById(id);
      if (containerBGColor == null) {
        break missingId;
      }

      id = R.id.containerBlur;
      LinearLayout containerBlur = rootView.findViewById(id);
      if (containerBlur == null) {
        break missingId;
      }

      id = R.id.containerBlurSeek;
      SeekBarContainer containerBlurSeek = rootView.findViewById(id);
      if (containerBlurSeek == null) {
        break missingId;
      }

      // The resource id is containerRatio1_1 while the field is containerRatio11; renaming either
      // side needs the other checked, and the same split applies to the other ratio ids below.
      id = R.id.containerRatio1_1;
      LinearLayout containerRatio11 = rootView.findViewById(id);
      if (containerRatio11 == null) {
        break missingId;
      }

      id = R.id.containerRatio16_9;
      LinearLayout containerRatio169 = rootView.findViewById(id);
      if (containerRatio169 == null) {
        break missingId;
      }

      id = R.id.containerRatio9_16;
      LinearLayout containerRatio916 = rootView.findViewById(id);
      if (containerRatio916 == null) {
        break missingId;
      }

      id = R.id.imgExpandBg;
      ImageView imgExpandBg = rootView.findViewById(id);
      if (imgExpandBg == null) {
        break missingId;
      }

      id = R.id.imgExpandRatio;
      ImageView imgExpandRatio = rootView.findViewById(id);
      if (imgExpandRatio == null) {
        break missingId;
      }

      id = R.id.imgRatio11;
      ImageView imgRatio11 = rootView.findViewById(id);
      if (imgRatio11 == null) {
        break missingId;
      }

      id = R.id.imgRatio16_9;
      ImageView imgRatio169 = rootView.findViewById(id);
      if (imgRatio169 == null) {
        break missingId;
      }

      id = R.id.imgRatio9_16;
      ImageView imgRatio916 = rootView.findViewById(id);
      if (imgRatio916 == null) {
        break missingId;
      }

      id = R.id.lineid1;
      View lineid1 = rootView.findViewById(id);
      if (lineid1 == null) {
        break missingId;
      }

      id = R.id.rdoBgColor;
      MaterialRadioButton rdoBgColor = rootView.findViewById(id);
      if (rdoBgColor == null) {
        break missingId;
      }

      id = R.id.rdoBlur;
      MaterialRadioButton rdoBlur = rootView.findViewById(id);
      if (rdoBlur == null) {
        break missingId;
      }

      id = R.id.rectBgColor;
      LinearLayout rectBgColor = rootView.findViewById(id);
      if (rectBgColor == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.txtBgColor;
      TextView txtBgColor = rootView.findViewById(id);
      if (txtBgColor == null) {
        break missingId;
      }

      id = R.id.txtBgName;
      TextView txtBgName = rootView.findViewById(id);
      if (txtBgName == null) {
        break missingId;
      }

      id = R.id.txtBlur;
      TextView txtBlur = rootView.findViewById(id);
      if (txtBlur == null) {
        break missingId;
      }

      id = R.id.txtRatio;
      TextView txtRatio = rootView.findViewById(id);
      if (txtRatio == null) {
        break missingId;
      }

      id = R.id.txtRatio1_1;
      TextView txtRatio11 = rootView.findViewById(id);
      if (txtRatio11 == null) {
        break missingId;
      }

      id = R.id.txtRatio16_9;
      TextView txtRatio169 = rootView.findViewById(id);
      if (txtRatio169 == null) {
        break missingId;
      }

      id = R.id.txtRatio9_16;
      TextView txtRatio916 = rootView.findViewById(id);
      if (txtRatio916 == null) {
        break missingId;
      }

      id = R.id.txtRatioName;
      TextView txtRatioName = rootView.findViewById(id);
      if (txtRatioName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; binding some other view that
      // happens to contain all 28 ids fails here with ClassCastException.
      return new VeditRatioAndBgFragmentBinding((LinearLayout) rootView, btnPlusBg, cardBGTitle,
          cardRatioDetail, cardRatioTitle, containerBGColor, containerBlur, containerBlurSeek,
          containerRatio11, containerRatio169, containerRatio916, imgExpandBg, imgExpandRatio,
          imgRatio11, imgRatio169, imgRatio916, lineid1, rdoBgColor, rdoBlur, rectBgColor,
          rvColor, txtBgColor, txtBgName, txtBlur, txtRatio, txtRatio11, txtRatio169, txtRatio916,
          txtRatioName);
    }
    // getResourceName gives the package-qualified name of the failed id, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
