/*
 * String constants used as keys for stored preferences. Each value must stay unique, and changing
 * a value leaves data saved under the old key out of reach.
 */
package com.obdeno.melchi.tv.model.pref

// 공지 팝업
const val PREF_NOTICE_POPUP = "pref_notice_popup"

// 템플릿 튜토리얼
const val PREF_TUTORIAL_TEMPLATE_FIRST = "pref_tutorial_template_first"

// 비디오 에디터 튜토리얼
const val PREF_TUTORIAL_VIDEO_EDITOR_FIRST = "pref_tutorial_video_editor_first"
/**
 * In-preview keys, one per element kind: media, audio, text and sticker.
 */
const val PREF_TUTORIAL_MEDIA_FIRST_IN_PREVIEW = "pref_tutorial_media_first_in_preview"
const val PREF_TUTORIAL_AUDIO_FIRST_IN_PREVIEW = "pref_tutorial_audio_first_in_preview"
const val PREF_TUTORIAL_TEXT_FIRST_IN_PREVIEW = "pref_tutorial_text_first_in_preview"
const val PREF_TUTORIAL_STICKER_FIRST_IN_PREVIEW = "pref_tutorial_sticker_first_in_preview"

/**
 * Bottom keys, covering the same four kinds as the preview keys above.
 */
const val PREF_TUTORIAL_BOTTOM_MEDIA_FIRST = "pref_tutorial_bottom_media_first"
const val PREF_TUTORIAL_BOTTOM_AUDIO_FIRST = "pref_tutorial_bottom_audio_first"
const val PREF_TUTORIAL_BOTTOM_TEXT_FIRST = "pref_tutorial_bottom_text_first"
const val PREF_TUTORIAL_BOTTOM_STICKER_FIRST = "pref_tutorial_bottom_sticker_first"

const val PREF_TUTORIAL_COLOR_FILTER_FIRST_IN_PREVIEW = "pref_tutorial_color_filter_first_in_preview"
const val PREF_TUTORIAL_BOTTOM_COLOR_FILTER_FIRST = "pref_tutorial_bottom_color_filter_first"

const val PREF_TUTORIAL_CURRENT_LAYER_FIRST = "pref_tutorial_current_layer_first"
