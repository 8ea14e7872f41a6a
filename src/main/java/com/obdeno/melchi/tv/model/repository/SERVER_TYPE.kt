/*
 * Lists the four server types a caller can choose between.
 */
package com.obdeno.melchi.tv.model.repository

enum class SERVER_TYPE {
    KO_REAL,
    KO_DEV,
    US_IN,
    GLOBAL
}
