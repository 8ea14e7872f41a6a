/*
 * Kinds of template element, read from and written to JSON as lowercase names.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.Json

enum class ElementCategory {
    @Json(name = "text") text,
    @Json(name = "image") image,
    @Json(name = "video") video,
    @Json(name = "etc") etc
}
