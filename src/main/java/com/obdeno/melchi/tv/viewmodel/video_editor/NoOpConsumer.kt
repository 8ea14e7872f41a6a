package com.obdeno.melchi.tv.viewmodel.video_editor

import io.reactivex.functions.Consumer

// Ignores every emitted item.
internal object NoOpConsumer : Consumer<Any?> {
    /**
     * The type is Any?, so null items are accepted too.
     */
    override fun accept(item: Any?) {}
}
