// Stands in for JCropImageView (com.github.jimcoven.view): an ImageView whose image is cropped to fill
// the view (centre crop).
package com.github.jimcoven.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class JCropImageView extends AppCompatImageView {
    public JCropImageView(Context context) { this(context, null); }

    public JCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
