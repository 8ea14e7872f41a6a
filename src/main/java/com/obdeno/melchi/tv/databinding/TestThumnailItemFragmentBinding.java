/*
 * Binds the test_thumnail_item_fragment layout under a ConstraintLayout root, giving typed access
 * to two ImageViews, two ExoPlayer PlayerViews, a platform VideoView and a WebView. inflate
 * creates the tree and hands it to bind. bind finds the six children by ID in declaration order
 * and fails fast on the first absent one. The private constructor stores them once in final
 * fields.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obdeno.melchi.tv.R;

public final class TestThumnailItemFragmentBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final PlayerView videoView1;

  @NonNull
  public final PlayerView videoView2;

  @NonNull
  public final VideoView videoView3;

  @NonNull
  public final WebView webView1;

  private TestThumnailItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull PlayerView videoView1,
      @NonNull PlayerView videoView2, @NonNull VideoView videoView3, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
    this.videoView3 = videoView3;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestThumnailItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestThumnailItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached by the inflater, so the returned view
    // is this layout's root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.test_thumnail_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestThumnailItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the exception, with id holding the
    // offending resource.
    missingId: {
      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      // The layout uses snake_case IDs here, and the field names are their camelCase forms, so
      // R.id.video_view1 becomes videoView1.
      id = R.id.video_view1;
      PlayerView videoView1 = rootView.findViewById(id);
      if (videoView1 == null) {
        break missingId;
      }

      id = R.id.video_view2;
      PlayerView videoView2 = rootView.findViewById(id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.video_view3;
      // The third video slot is the platform VideoView, not a PlayerView, so it takes a different
      // playback API than videoView1 and videoView2.
      VideoView videoView3 = rootView.findViewById(id);
      if (videoView3 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new TestThumnailItemFragmentBinding((ConstraintLayout) rootView, image1, image2,
          videoView1, videoView2, videoView3, webView1);
    }
    // The resource name, for example one ending in id/webView1, identifies the first missing view
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
