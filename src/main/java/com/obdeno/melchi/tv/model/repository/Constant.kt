/*
 * Fixes the server type to GLOBAL as a top-level constant.
 */
package com.obdeno.melchi.tv.model.repository

val serverType = SERVER_TYPE.GLOBAL
