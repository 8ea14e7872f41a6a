/*
 * Names the two view modes, list and detail, as enum constants.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

enum class ViewType {
    LIST,
    DETAIL
}
