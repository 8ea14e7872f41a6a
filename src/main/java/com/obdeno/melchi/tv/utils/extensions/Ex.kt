/*
 * Declares Ex, an empty singleton object with no members.
 */
package com.obdeno.melchi.tv.utils.extensions

public object Ex
