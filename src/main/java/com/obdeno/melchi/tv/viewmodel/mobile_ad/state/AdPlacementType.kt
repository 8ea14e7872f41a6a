/*
 * Three template placements, each a key in adPlaceMapping mapping to its placement ids.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

enum class AdPlacementType {
    TEMPLATE_DETAIL,
    TEMPLATE_LIST,
    TEMPLATE_FEATURE
}
