/*
 * Lists the layer kinds that Moshi reads from and writes to JSON. Each constant is stored as the
 * string given in its @Json annotation, not by its Kotlin name.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.Json

enum class LayerType{
        @Json(name = "AudioTrack")
        AudioTrack,
        @Json(name = "Composition")
        Composition,
        @Json(name = "VideoClip")
        VideoClip,
        @Json(name = "VideoTrack")
        VideoTrack,

        @Json(name = "ImgClip")
        ImgClip,
        @Json(name = "ImgTrack")
        ImgTrack,

        @Json(name = "CaptionContainer")
        CaptionContainer,
        @Json(name = "TextTrack")
        TextTrack,

        @Json(name = "StickerContainer")
        StickerContainer,
        @Json(name = "StickerTrack")
        StickerTrack,

        @Json(name = "TransitionClip")
        TransitionClip,
        /**
         * The JSON text "TransitionContainer" maps to the constant TransitionContainerp, so Kotlin
         * code must use TransitionContainerp while the serialized value stays
         * "TransitionContainer".
         */
        @Json(name = "TransitionContainer")
        TransitionContainerp,

        @Json(name = "TextStyle")
        TextStyle,
        @Json(name = "StickerLayer")
        StickerLayer,
}
