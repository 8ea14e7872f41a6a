/*
 * Four encoding states in declared order: READY, ENCODING, FINISHED, CANCELLED.
 */
package com.obdeno.melchi.tv.model.data.veditor

enum class EncodingStatus {
    READY,
    ENCODING,
    FINISHED,
    CANCELLED
}
