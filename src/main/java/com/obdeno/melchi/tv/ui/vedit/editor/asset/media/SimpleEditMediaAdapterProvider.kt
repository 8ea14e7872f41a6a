/*
 * Builds the adapter for the media list with stable ids and an async differ driven by
 * SimpleEditMediaDiffCallback.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig

internal object SimpleEditMediaAdapterProvider :
    Function0<MediaSimpleFragment.SimpleEditMediaRvAdapter> {
    override fun invoke(): MediaSimpleFragment.SimpleEditMediaRvAdapter =
        MediaSimpleFragment.SimpleEditMediaRvAdapter().apply {
            setHasStableIds(true)
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setDiffConfig(BrvahAsyncDifferConfig.Builder(SimpleEditMediaDiffCallback()).build())
            // A ScaleIn animation is configured, but with this flag off no item animation plays
            // unless it is enabled later.
            animationEnable = false
        }
}
