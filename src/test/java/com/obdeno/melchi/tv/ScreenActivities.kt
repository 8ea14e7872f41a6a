/*
 * Keeps the controllers of activities started for screen tests: startActivity builds, sets up and
 * records one, and closeActivities pauses, stops and destroys each in start order, then empties
 * the list.
 */
package com.obdeno.melchi.tv

import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Activities a screen test starts. The action bus is one object for the whole JVM, so a screen left running keeps its
 * view models listening (an earlier test's asset downloader answered a later test's download request); each screen
 * test's @After closes what it started.
 */
private val started = mutableListOf<ActivityController<*>>()

fun <A : Activity> startActivity(type: Class<A>): A = Robolectric.buildActivity(type).setup().also { started += it }.get()

fun closeActivities() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
}
