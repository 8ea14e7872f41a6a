/*
 * Checks how SeekBarContainer tracks the middle of its range: isMedianProgresss turns true only
 * after settingMedianProgress moves the seek bar there, and false again once progress moves away.
 */
package com.obdeno.melchi.tv.ui.common.views

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeekBarContainerTest {
    @Test
    fun medianOfTheRangeAndProgressKeptInsideIt() {
        val container = SeekBarContainer(RuntimeEnvironment.getApplication())
        container.setMinMax(1, 10)

        assertFalse(container.isMedianProgresss())
        assertEquals(5, container.settingMedianProgress())
        assertEquals(5, container.seekbar.progress)
        assertTrue(container.isMedianProgresss())

        // 50 lies past the maximum of 10, so the seek bar is expected to hold its progress at 10.
        container.seekbar.setProgress(50f)
        assertEquals(10, container.seekbar.progress)
        assertFalse(container.isMedianProgresss())
    }
}
