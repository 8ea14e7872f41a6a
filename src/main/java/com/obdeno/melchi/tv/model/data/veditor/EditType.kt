/*
 * Six edit kinds, NONE among them; declaration order fixes each ordinal.
 */
package com.obdeno.melchi.tv.model.data.veditor

enum class EditType {
    NONE,
    ROTATIONANDSCALE,
    DELETE,
    TRANSLATE,
    FEATURECOLLECTION,
    REVERSAL,
}
