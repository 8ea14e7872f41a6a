package com.obdeno.melchi.tv

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The aapt-built R and resources.ap_ reach Robolectric: the app's own layout inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun inflatesMainActivityLayoutFromAppResources() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.main_activity, null)
        assertTrue(root is FrameLayout)
        assertEquals(R.id.container_fragment, root.id)
        assertEquals("Melchi", context.getString(R.string.app_name))
    }
}
