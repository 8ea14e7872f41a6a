/*
 * Fluent builder contract for a position model whose view shows a template name, a current
 * position and a length, each settable as text, a string resource with optional format arguments,
 * or a plurals resource with a quantity. Every method returns the builder so calls can be chained,
 * and id, click, bind, unbind, visibility and span-size setters match the ones on the item model.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for constructing TemplateListFeaturePositionModel_.
 */
public interface TemplateListFeaturePositionModelBuilder {

  TemplateListFeaturePositionModelBuilder id(Number... ids);

  /**
   * The int overloads take a string resource id; the variant with formatArgs formats that string
   * with the given arguments.
   */
  TemplateListFeaturePositionModelBuilder templateName(int templateName);

  TemplateListFeaturePositionModelBuilder templateName(int templateName,
      Object... formatArgs);

  TemplateListFeaturePositionModelBuilder templateName(CharSequence templateName);

  TemplateListFeaturePositionModelBuilder currentPosition(CharSequence currentPosition);

  TemplateListFeaturePositionModelBuilder currentPosition(int currentPosition);

  TemplateListFeaturePositionModelBuilder currentPosition(int currentPosition,
      Object... formatArgs);

  /**
   * Plurals form: quantity picks the plural string from pluralsRes, and formatArgs fill its
   * placeholders.
   */
  TemplateListFeaturePositionModelBuilder templateNameQuantityRes(int pluralsRes,
      int quantity, Object... formatArgs);

  TemplateListFeaturePositionModelBuilder lengthQuantityRes(int pluralsRes,
      int quantity, Object... formatArgs);

  TemplateListFeaturePositionModelBuilder currentPositionQuantityRes(int pluralsRes,
      int quantity, Object... formatArgs);

  TemplateListFeaturePositionModelBuilder length(CharSequence length);

  TemplateListFeaturePositionModelBuilder length(int length);

  TemplateListFeaturePositionModelBuilder length(int length, Object... formatArgs);

  TemplateListFeaturePositionModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Accepts a model-aware click listener, unlike the plain View.OnClickListener overload above it.
   */
  TemplateListFeaturePositionModelBuilder clickListener(
      OnModelClickListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> clickListener);

  TemplateListFeaturePositionModelBuilder id(CharSequence key);

  TemplateListFeaturePositionModelBuilder id(long id);

  TemplateListFeaturePositionModelBuilder id(long id1, long id2);

  TemplateListFeaturePositionModelBuilder id(CharSequence key1, CharSequence... keys);

  TemplateListFeaturePositionModelBuilder id(CharSequence key, long id);

  /**
   * Registers a callback that runs after the model binds to its view.
   */
  TemplateListFeaturePositionModelBuilder onBind(
      OnModelBoundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener);

  TemplateListFeaturePositionModelBuilder onUnbind(
      OnModelUnboundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener);

  TemplateListFeaturePositionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener);

  TemplateListFeaturePositionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener);

  /**
   * Supplies a callback that chooses the span size instead of a fixed width.
   */
  TemplateListFeaturePositionModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
