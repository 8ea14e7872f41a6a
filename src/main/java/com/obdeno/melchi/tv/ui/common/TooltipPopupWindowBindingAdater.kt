/*
 * Binding adapters for layer controls: two enable a view only while a layer is given, and one
 * shows an image only for a true flag.
 */
package com.obdeno.melchi.tv.ui.common

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.obdeno.melchi.tv.model.data.veditor.Layer

@BindingAdapter("bind:layout_layer_fixed")
fun bindLayoutLayerFinxed(view: View, focuslayer: Layer?) { view.isEnabled = focuslayer != null  }

@BindingAdapter("bind:layer_fixed_enabled")
fun bindLayerFinxedEnabled(view: View, focuslayer: Layer?) { view.isEnabled = focuslayer != null }

/**
 * Null counts as false, and INVISIBLE keeps the view's space in the layout.
 */
@BindingAdapter("bind:img_layer_fixed")
fun bindImgLayerFinxed(view: ImageView, isVisible: Boolean?) { view.visibility = if (isVisible == true) View.VISIBLE else View.INVISIBLE }
