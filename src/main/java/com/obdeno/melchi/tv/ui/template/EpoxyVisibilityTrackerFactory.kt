package com.obdeno.melchi.tv.ui.template

import com.airbnb.epoxy.EpoxyVisibilityTracker

/**
 * Supplies a new EpoxyVisibilityTracker on each call, so no tracker instance is shared between
 * callers.
 */
internal object EpoxyVisibilityTrackerFactory : () -> EpoxyVisibilityTracker {
    override fun invoke() =
        EpoxyVisibilityTracker()
}
