/*
 * Pairs each share target's app package name with its icon drawable, used to match installed apps
 * and address share intents.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.share

import com.obdeno.melchi.tv.R

enum class RenewalShareEnum(val packageName:String, val resId:Int){
    YOUTUBE("com.google.android.youtube", R.drawable.youtube_fill),
    INSTA("com.instagram.android", R.drawable.instagram_fill),
    FACEBOOK("com.facebook.katana", R.drawable.facebook_circle_fill),
    WHATSAPP("com.whatsapp", R.drawable.whatsapp_fill),
    LINE("jp.naver.line.android", R.drawable.line_fill),
    KAKAO("com.kakao.talk", R.drawable.kakao_talk_fill),
    MESSENGER("com.facebook.orca", R.drawable.messenger_fill),
    TWITTER("com.twitter.android", R.drawable.twitter_fill),
    TIKTOK("com.ss.android.ugc.trill", R.drawable.ic_tictoc_fill),
    /**
     * Its empty name makes shareVideoIntent skip setPackage, so the share is not bound to one app.
     */
    ETC("", R.drawable.add_circle_line),
    ;
}
