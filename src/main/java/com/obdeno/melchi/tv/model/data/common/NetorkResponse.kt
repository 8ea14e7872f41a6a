/*
 * Wraps a result code, a message and a typed payload, mapped to JSON keys through Jackson
 * annotations.
 */
package com.obdeno.melchi.tv.model.data.common

import com.fasterxml.jackson.annotation.JsonProperty

data class NetorkResponse<out T>(
    @JsonProperty("resultCode")
    val resultCode : Int,

    @JsonProperty("message")
    val message : String,

    @JsonProperty("data")
    val data : T
)
