/*
 * Binds the nine child views of the basic_item4 layout to public final fields, so callers reach
 * each one without repeating lookups. inflate puts the layout's views straight into a required
 * parent and then binds that parent, so the parent itself becomes the root. bind finds each view
 * in a fixed order and fails with a NullPointerException that names the first ID it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class BasicItem4Binding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  private final View rootView;

  public final AppCompatImageView btnArrow;

  public final AppCompatImageView btnMenu;

  public final CardView containerTxtThumbnail;

  public final ImageView imgThumbnail;

  public final AppCompatTextView txtSub1;

  public final AppCompatTextView txtSub2;

  public final TextView txtSubSepreator;

  public final AppCompatTextView txtThumbnail;

  public final AppCompatTextView txtTitle;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup has returned a non-null view.
   */
  private BasicItem4Binding(View rootView, AppCompatImageView btnArrow,
      AppCompatImageView btnMenu, CardView containerTxtThumbnail, ImageView imgThumbnail,
      AppCompatTextView txtSub1, AppCompatTextView txtSub2, TextView txtSubSepreator,
      AppCompatTextView txtThumbnail, AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.btnMenu = btnMenu;
    this.containerTxtThumbnail = containerTxtThumbnail;
    this.imgThumbnail = imgThumbnail;
    this.txtSub1 = txtSub1;
    this.txtSub2 = txtSub2;
    this.txtSubSepreator = txtSubSepreator;
    this.txtThumbnail = txtThumbnail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicItem4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is not enforced at run time, and without a parent the
    // layout's views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so no
    // separate root is kept from this call.
    inflater.inflate(R.layout.basic_item4, parent);
    // Lookups run over the whole of parent, including any views it already held before this
    // inflate.
    return bind(parent);
  }

  @NonNull
  public static BasicItem4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. A null result breaks out of this labeled
    // block with id still naming the missing view, and no later lookups run; if all nine are
    // found, the return at the end of the block is reached instead.
    missingId: {
      id = R.id.btnArrow;
      AppCompatImageView btnArrow = rootView.findViewById(id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      AppCompatImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.containerTxtThumbnail;
      CardView containerTxtThumbnail = rootView.findViewById(id);
      if (containerTxtThumbnail == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtSub1;
      AppCompatTextView txtSub1 = rootView.findViewById(id);
      if (txtSub1 == null) {
        break missingId;
      }

      id = R.id.txtSub2;
      AppCompatTextView txtSub2 = rootView.findViewById(id);
      if (txtSub2 == null) {
        break missingId;
      }

      id = R.id.txtSubSepreator;
      TextView txtSubSepreator = rootView.findViewById(id);
      if (txtSubSepreator == null) {
        break missingId;
      }

      id = R.id.txtThumbnail;
      AppCompatTextView txtThumbnail = rootView.findViewById(id);
      if (txtThumbnail == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BasicItem4Binding(rootView, btnArrow, btnMenu, containerTxtThumbnail, imgThumbnail,
          txtSub1, txtSub2, txtSubSepreator, txtThumbnail, txtTitle);
    }
    // getResourceName turns the numeric ID into package:id/name form, so a missing txtSub1 gives a
    // message ending in id/txtSub1; it throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
