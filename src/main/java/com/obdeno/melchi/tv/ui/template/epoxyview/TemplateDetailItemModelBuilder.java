/*
 * Declares the chained setter surface for TemplateDetailItemModel_, with each call returning the
 * builder so properties can be set in one expression. Text properties such as templateName and the
 * counts accept a plain CharSequence, a string resource, a string resource with format arguments,
 * or a plural resource with a quantity and format arguments. Click properties take either a plain
 * View.OnClickListener or a listener typed to TemplateDetailItemModel_ and TemplateDetailItem.
 * Preview media is set through the separate video and image properties.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TemplateDetailItemModelBuilder {
  /**
   * Six id overloads accept one or two longs, one or more strings, a string with a long, or any
   * number of Number values.
   */
  TemplateDetailItemModelBuilder id(long id);

  TemplateDetailItemModelBuilder id(long id1, long id2);

  TemplateDetailItemModelBuilder id(CharSequence key);

  TemplateDetailItemModelBuilder id(CharSequence key1, CharSequence... key2s);

  TemplateDetailItemModelBuilder id(CharSequence key, long id);

  TemplateDetailItemModelBuilder id(Number... ids);

  /**
   * subId takes a String and is separate from the id overloads above.
   */
  TemplateDetailItemModelBuilder subId(String subId);

  TemplateDetailItemModelBuilder templateName(CharSequence templateName);

  TemplateDetailItemModelBuilder templateName(int templateNameStringRes);

  TemplateDetailItemModelBuilder templateName(int templateNameStringRes,
      Object... templateNameFormatArgs);

  /**
   * The plural form takes the resource, then the quantity used to pick the plural variant, then
   * the format arguments.
   */
  TemplateDetailItemModelBuilder templateNameQuantityRes(int templateNamePluralRes,
      int quantity, Object... templateNameFormatArgs);

  TemplateDetailItemModelBuilder video(VideoPreview video);

  TemplateDetailItemModelBuilder image(ImagePreview image);

  TemplateDetailItemModelBuilder clickListener(
      OnModelClickListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  TemplateDetailItemModelBuilder clickListener(View.OnClickListener clickListener);

  /**
   * bookmark and mediaIconRes take boxed types, so null can be passed as well as a value.
   */
  TemplateDetailItemModelBuilder bookmark(Boolean bookmark);

  TemplateDetailItemModelBuilder mediaIconRes(Integer mediaIconRes);

  /**
   * textCount, mediaCount, duration, shareCount and bookmarkCount repeat the same four text forms
   * as templateName.
   */
  TemplateDetailItemModelBuilder textCount(CharSequence textCount);

  TemplateDetailItemModelBuilder textCount(int textCountStringRes);

  TemplateDetailItemModelBuilder textCount(int textCountStringRes,
      Object... textCountFormatArgs);

  TemplateDetailItemModelBuilder textCountQuantityRes(int textCountPluralRes,
      int quantity, Object... textCountFormatArgs);

  TemplateDetailItemModelBuilder mediaCount(CharSequence mediaCount);

  TemplateDetailItemModelBuilder mediaCount(int mediaCountStringRes);

  TemplateDetailItemModelBuilder mediaCount(int mediaCountStringRes,
      Object... mediaCountFormatArgs);

  TemplateDetailItemModelBuilder mediaCountQuantityRes(int mediaCountPluralRes,
      int quantity, Object... mediaCountFormatArgs);

  TemplateDetailItemModelBuilder duration(CharSequence duration);

  TemplateDetailItemModelBuilder duration(int durationStringRes);

  TemplateDetailItemModelBuilder duration(int durationStringRes,
      Object... durationFormatArgs);

  TemplateDetailItemModelBuilder durationQuantityRes(int durationPluralRes,
      int quantity, Object... durationFormatArgs);

  TemplateDetailItemModelBuilder shareCount(CharSequence shareCount);

  TemplateDetailItemModelBuilder shareCount(int shareCountStringRes);

  TemplateDetailItemModelBuilder shareCount(int shareCountStringRes,
      Object... shareCountFormatArgs);

  TemplateDetailItemModelBuilder shareCountQuantityRes(int shareCountPluralRes,
      int quantity, Object... shareCountFormatArgs);

  TemplateDetailItemModelBuilder bookmarkCount(CharSequence bookmarkCount);

  TemplateDetailItemModelBuilder bookmarkCount(int bookmarkCountStringRes);

  TemplateDetailItemModelBuilder bookmarkCount(int bookmarkCountStringRes,
      Object... bookmarkCountFormatArgs);

  TemplateDetailItemModelBuilder bookmarkCountQuantityRes(int bookmarkCountPluralRes,
      int quantity, Object... bookmarkCountFormatArgs);

  /**
   * shareClick and bookmarkClick add two more click targets besides clickListener, and each comes
   * in the plain and model-aware forms.
   */
  TemplateDetailItemModelBuilder shareClick(View.OnClickListener shareClick);

  TemplateDetailItemModelBuilder shareClick(
      OnModelClickListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  TemplateDetailItemModelBuilder bookmarkClick(View.OnClickListener bookmarkClick);

  TemplateDetailItemModelBuilder bookmarkClick(
      OnModelClickListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  /**
   * The remaining methods set the span size callback and the bound, unbound and visibility
   * listeners, all typed to TemplateDetailItemModel_ and TemplateDetailItem.
   */
  TemplateDetailItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TemplateDetailItemModelBuilder onBind(
      OnModelBoundListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  TemplateDetailItemModelBuilder onUnbind(
      OnModelUnboundListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  TemplateDetailItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);

  TemplateDetailItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateDetailItemModel_, com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItem> listener);
}
