/*
 * Engine states; Moshi maps them to seek, playing and encoding.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.Json

enum class EngineMode {
    @Json(name="seek")      SEEK,
    @Json(name="playing")   PLAYING,
    @Json(name="encoding")  ENCODING;
}
