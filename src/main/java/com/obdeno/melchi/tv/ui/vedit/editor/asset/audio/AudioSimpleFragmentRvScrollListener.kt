/*
 * On every scroll change, reads the fragment's audio and level-2 asset states together and passes
 * them to a sync that adjusts the selected tab.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import android.view.View
import com.airbnb.mvrx.withState

class AudioSimpleFragmentRvScrollListener(val fragment: AudioSimpleFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        withState(fragment.audioVM, fragment.assetLevel2VM, AudioSimpleFragmentRvScrollStateSync(this))
    }
}
