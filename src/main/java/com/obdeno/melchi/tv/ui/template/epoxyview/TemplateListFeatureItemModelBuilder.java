/*
 * Declares the chained setter surface for TemplateListFeatureItemModel_, with each call returning
 * the builder. It carries a template id, a template name and a thumbnail string, plus a click
 * listener in plain or model-aware form, and the usual id, span size, bind, unbind and visibility
 * hooks.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TemplateListFeatureItemModelBuilder {
  TemplateListFeatureItemModelBuilder id(long id);

  TemplateListFeatureItemModelBuilder id(long id1, long id2);

  TemplateListFeatureItemModelBuilder id(CharSequence key);

  TemplateListFeatureItemModelBuilder id(CharSequence key1, CharSequence... key2s);

  TemplateListFeatureItemModelBuilder id(CharSequence key, long id);

  TemplateListFeatureItemModelBuilder id(Number... ids);

  /**
   * templateId and imgThumbnail are plain Strings, while templateName is a CharSequence.
   * templateName has only that one form, with no string resource overloads.
   */
  TemplateListFeatureItemModelBuilder templateId(String templateId);

  TemplateListFeatureItemModelBuilder templateName(CharSequence templateName);

  TemplateListFeatureItemModelBuilder imgThumbnail(String imgThumbnail);

  /**
   * The model-aware click form also receives the TemplateListFeatureItemModel_ and its
   * TemplateListFeatureItem.
   */
  TemplateListFeatureItemModelBuilder clickListener(
      OnModelClickListener<TemplateListFeatureItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItem> listener);

  TemplateListFeatureItemModelBuilder clickListener(View.OnClickListener clickListener);

  TemplateListFeatureItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TemplateListFeatureItemModelBuilder onBind(
      OnModelBoundListener<TemplateListFeatureItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItem> listener);

  TemplateListFeatureItemModelBuilder onUnbind(
      OnModelUnboundListener<TemplateListFeatureItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItem> listener);

  TemplateListFeatureItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateListFeatureItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItem> listener);

  TemplateListFeatureItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateListFeatureItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItem> listener);
}
