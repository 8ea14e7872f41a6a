/*
 * Starts a local ContentServer, points the melchi.api.url system property at it and grants storage
 * and phone permissions. It then builds MainActivity and walks the guide, templates, projects,
 * menu pages and editor by clicks and back presses. Each stop is drawn into a bitmap and written
 * as a numbered PNG.
 */
package com.obdeno.melchi.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdeno.melchi.tv.ui.MainActivity
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The program's start in its host (README, "Starting the program"): the content server stand-in, then MainActivity
 * under Robolectric on a first run, walked through its screens; each screen shown is saved as a PNG in
 * target/screens (or -Dscreens=DIR). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MelchiApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class MelchiStart {
    private val dir = File(System.getProperty("screens") ?: "target/screens").apply { mkdirs() }
    private var n = 0

    /**
     * Fifty rounds of idling the main looper with 20 ms sleeps give posted and delayed work about
     * a second to settle before a shot.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun shot(activity: MainActivity, name: String) {
        idle()
        // A showing dialog is captured instead of the activity, since it draws in its own window.
        val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        // Under the w360dp-h720dp-xhdpi qualifiers, at xhdpi's 2x, the activity's decor view comes
        // out 720x1440 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // ++n numbers the files in order, so the first shot is 01-guide.png.
        File(dir, "%02d-%s.png".format(++n, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun run() {
        warmUpNativeGraphics()
        val server = ContentServer().start()
        // Set before the activity is built, so code reading it during startup sees the local
        // server.
        System.setProperty("melchi.api.url", server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_MEDIA_LOCATION")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
        shot(activity, "guide")
        activity.findViewById<RecyclerView>(R.id.rvImg).scrollToPosition(5)
        shot(activity, "guide-last-page")
        click(R.id.btnCreatingVideo)
        shot(activity, "templates")
        click(R.id.menuProject)
        shot(activity, "projects")
        click(R.id.menuTemplate)
        click(R.id.btnMenu)
        shot(activity, "menu")
        // Row indexes must match the menu adapter's order; each page is captured, then closed with
        // back.
        for ((row, name) in listOf("notices", "guide", "faq", "terms", "privacy").withIndex()) {
            activity.findViewById<RecyclerView>(R.id.rvMenu).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shot(activity, name)
            activity.onBackPressed()
            idle()
        }
        activity.onBackPressed()
        click(R.id.menuEdit)
        shot(activity, "editor")
        server.stop()
        println("screens: ${dir.absolutePath}")
    }
}
