package com.obdeno.melchi.melchiengine.proguard

/**
 * Marks a member the native engine calls through JNI, so shrinking keeps it. value names the
 * native source that calls it.
 */
@Retention(AnnotationRetention.BINARY)
annotation class UsedByNative(val value: String)
