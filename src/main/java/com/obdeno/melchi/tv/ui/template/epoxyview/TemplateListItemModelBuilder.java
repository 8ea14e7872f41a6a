/*
 * Declares the chainable setters for building a TemplateListItem row model: ids, the four
 * lifecycle listeners, two text values (template name and usage), a duration, a thumbnail string,
 * a click listener and a span size override. Each text value can be given as plain text, a string
 * resource, a formatted resource or a plural resource with a quantity. Every method returns the
 * builder so calls can be chained.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TemplateListItemModelBuilder {
  TemplateListItemModelBuilder id(long id);

  TemplateListItemModelBuilder id(long id1, long id2);

  TemplateListItemModelBuilder id(CharSequence key);

  TemplateListItemModelBuilder id(CharSequence key, long id);

  TemplateListItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  TemplateListItemModelBuilder id(Number... ids);

  TemplateListItemModelBuilder onBind(
      OnModelBoundListener<TemplateListItemModel_, TemplateListItem> listener);

  TemplateListItemModelBuilder onUnbind(
      OnModelUnboundListener<TemplateListItemModel_, TemplateListItem> listener);

  TemplateListItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateListItemModel_, TemplateListItem> listener);

  TemplateListItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateListItemModel_, TemplateListItem> listener);

  TemplateListItemModelBuilder templateName(CharSequence templateName);

  TemplateListItemModelBuilder templateName(int stringRes);

  TemplateListItemModelBuilder templateName(int stringRes, Object... formatArgs);

  TemplateListItemModelBuilder templateNameQuantityRes(int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * Offers the same four input forms as templateName.
   */
  TemplateListItemModelBuilder templateUsage(CharSequence templateUsage);

  TemplateListItemModelBuilder templateUsage(int stringRes);

  TemplateListItemModelBuilder templateUsage(int stringRes, Object... formatArgs);

  TemplateListItemModelBuilder templateUsageQuantityRes(int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * Takes a boxed Double, so callers may pass null.
   */
  TemplateListItemModelBuilder duration(Double duration);

  TemplateListItemModelBuilder imgThumbnail(String imgThumbnail);

  TemplateListItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * Model-aware form of the click listener; its callback receives the typed model and view.
   */
  TemplateListItemModelBuilder clickListener(
      OnModelClickListener<TemplateListItemModel_, TemplateListItem> clickListener);

  TemplateListItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
