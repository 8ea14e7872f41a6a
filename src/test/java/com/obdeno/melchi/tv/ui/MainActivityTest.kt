/*
 * Drives MainActivity under MelchiApplication with native graphics against a ContentServer serving
 * a temporary copy of the catalogue, with its android version row rewritten per launch. launch
 * sets up the server, the permissions and the guide-seen preference, warms native graphics and
 * starts the activity through startActivity. tearDown's closeActivities then ends it, after which
 * the server is stopped, the URL property cleared and Koin stopped. Loading, list building and
 * server replies finish on other threads, so each step waits with idle and a condition. shown, top
 * and dialog read the visible fragment of a type, the topmost fragment and the showing dialog.
 */
package com.obdeno.melchi.tv.ui

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.app.Dialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.etc.FaqFragment
import com.obdeno.melchi.tv.ui.etc.IntroduceFragment
import com.obdeno.melchi.tv.ui.etc.MenuFragment
import com.obdeno.melchi.tv.ui.etc.NoticeFragment
import com.obdeno.melchi.tv.ui.projects.ProjectListMainFragment
import com.obdeno.melchi.tv.ui.template.TemplateListMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.ui.vedit.etc.TermsOfUseAndPrivatePolicyFragment
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.getPrefString
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.google.gson.JsonParser
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** The start and the shell screens through MainActivity, against the content server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // asyncText's PrecomputedText needs real text metrics
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var server: ContentServer? = null

    @After
    fun tearDown() {
        closeActivities()
        // stopKoin clears the global Koin context, which would otherwise outlive this test's
        // application in the same JVM.
        server?.stop()
        System.clearProperty("melchi.api.url")
        stopKoin()
    }

    /** Starts the server on a copy of the catalogue whose android version row is [latest] / [force]. */
    private fun launch(granted: Boolean = true, guideSeen: Boolean = true, latest: Int = 23002380, force: Int = 23001000): MainActivity {
        // A fresh temporary copy is made per launch, so rewriting the version row never touches
        // the catalogue it is copied from.
        val catalogue = Files.createTempDirectory("catalogue").toFile()
        File("stubs/contentserver/catalogue").copyRecursively(catalogue)
        File(catalogue, "notices/appversions.json").writeText(
            """[{"deviceType": 2, "deviceTypeName": "android", "lastestVersion": $latest, "forceVersion": $force}]""")
        server = ContentServer(catalogue).start().also { System.setProperty("melchi.api.url", it.url) }
        val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_MEDIA_LOCATION")
        // Grants or denies the same four permissions on the shadow application before the activity
        // asks for them.
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        app.putPrefBoolean("isSeeGuide", guideSeen)
        warmUpNativeGraphics()
        // One idle after setup lets the first posted work run.
        return startActivity(MainActivity::class.java).also { idle() }
    }

    /** Runs the main looper until [done] holds (Epoxy builds and the server answers on other threads). */
    private fun idle(done: () -> Boolean = { true }) {
        // Runs at most 300 rounds with a 20 ms sleep, roughly 6 s plus idling. It returns early
        // once done holds and never fails by itself, leaving that to the caller's assertion.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the last added, visible fragment of type T; hidden ones are skipped, so after a tab
     * switch the replaced tab reads as null.
     */
    private inline fun <reified T : Fragment> FragmentManager.shown(): T? =
        fragments.lastOrNull { it is T && it.isAdded && !it.isHidden } as T?

    private fun MainActivity.main() = supportFragmentManager.shown<MainFragment>()!!
    /**
     * The last visible fragment of any type, whatever is on top.
     */
    private fun MainActivity.top() = supportFragmentManager.fragments.last { it.isAdded && !it.isHidden }
    /**
     * A dismissed dialog reads as null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun grantedPermissionsScanTheMusicFolder() {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }
        // The file exists before launch so that the scan started by the granted permissions can
        // record its path.
        val song = File(music, "song.mp3").apply { writeText("x") }
        launch()
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.path))
    }

    @Test
    fun deniedPermissionsShowTheToast() {
        val activity = launch(granted = false)
        // Simulates the user's answer through the RxPermissions fragment; -1 is
        // PackageManager.PERMISSION_DENIED.
        activity.supportFragmentManager.findFragmentByTag("RxPermissions")!!
            .onRequestPermissionsResult(42, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), intArrayOf(-1))
        idle()
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txtCustomToastMsg).text
        assertEquals(app.getString(R.string.cannot_service_permission_denied), text.toString())
        // A denial starts no media scan.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty())
    }

    @Test
    fun theGuideRunsOnceAndItsLastButtonOpensTheMainScreen() {
        val activity = launch(guideSeen = false)
        val guide = activity.supportFragmentManager.shown<IntroduceFragment>()!!
        val rv = guide.requireView().findViewById<RecyclerView>(R.id.rvImg)
        val button = guide.requireView().findViewById<View>(R.id.btnCreatingVideo)
        // There are six guide pages, and the button stays hidden until the last one.
        idle { rv.adapter?.itemCount == 6 }
        assertFalse(button.isShown)
        assertTrue(rv.height > 0 && rv.findViewHolderForAdapterPosition(0) != null) // the first page shows
        // Index 5 is the sixth and last page.
        rv.scrollToPosition(5)
        idle { button.isShown }
        assertTrue(button.isShown)
        // The button is a group whose first child is the label.
        assertEquals(app.getString(R.string.creating_video), (button as ViewGroup).getChildAt(0).let { it as TextView }.text.toString())
        button.performClick()
        idle { activity.supportFragmentManager.shown<MainFragment>() != null }
        // Finishing the guide stores the seen flag that launch otherwise presets.
        assertTrue(app.getPrefBoolean("isSeeGuide"))
        assertNotNull(activity.main())
    }

    @Test
    fun theBottomTabsSwitchTemplatesAndProjectsAndOpenTheEditor() {
        val activity = launch()
        val main = activity.main()
        val tabs = main.requireView().findViewById<View>(R.id.tabBottomMenu)
        assertNotNull(main.childFragmentManager.shown<TemplateListMainFragment>())
        tabs.findViewById<View>(R.id.menuProject).performClick()
        idle()
        assertNotNull(main.childFragmentManager.shown<ProjectListMainFragment>())
        assertEquals(null, main.childFragmentManager.shown<TemplateListMainFragment>())
        tabs.findViewById<View>(R.id.menuEdit).performClick()
        idle { activity.supportFragmentManager.shown<EditorMainFragment>() != null }
        assertNotNull(activity.supportFragmentManager.shown<EditorMainFragment>()) // its clip sheet may sit on top
    }

    /**
     * Waits for the update dialog. The title depends on forced, the close button is visible only
     * for an optional update, and the main screen is already present behind the dialog.
     */
    private fun updateDialog(activity: MainActivity, forced: Boolean) {
        idle { dialog()?.findViewById<View>(R.id.dialogAppUpdateBtn) != null }
        val d = dialog()!!
        val title = if (forced) R.string.update_should_message else R.string.update_possible_message
        assertEquals(app.getString(title), d.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        assertEquals(!forced, d.findViewById<View>(R.id.dialogAppCloseBtn).visibility == View.VISIBLE)
        assertNotNull(activity.main())
    }

    @Test
    fun aForcedUpdateLeavesOnlyTheUpdateButton() {
        // Raising forceVersion along with the latest to 23009999 makes the update forced.
        updateDialog(launch(force = 23009999, latest = 23009999), forced = true)
        dialog()!!.findViewById<View>(R.id.dialogAppUpdateBtn).performClick()
        idle()
        // The update button starts an activity whose link carries the app's package name as the id
        // parameter.
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.data?.getQueryParameter("id"))
    }

    @Test
    fun anOptionalUpdateThenTheNoticePopupUntilDontShowAgain() {
        // Only the latest is raised; forceVersion stays at the default 23001000, so the update is
        // optional.
        updateDialog(launch(latest = 23009999), forced = false)
        dialog()!!.findViewById<View>(R.id.dialogAppCloseBtn).performClick()
        idle { dialog()?.findViewById<View>(R.id.btnNoticePopupNoMore) != null }
        dialog()!!.findViewById<View>(R.id.btnNoticePopupNoMore).performClick()
        idle()
        // The saved preference keeps the popup's title, so the popup is not offered again.
        assertTrue(app.getPrefString("pref_notice_popup")!!.contains("Holiday templates"))

        // Second launch in the same test: the preferences written above persist, and the previous
        // server is stopped before launch replaces it.
        server?.stop()
        updateDialog(launch(latest = 23009999), forced = false)
        dialog()!!.findViewById<View>(R.id.dialogAppCloseBtn).performClick()
        idle()
        // After the optional update is closed, no notice popup follows.
        assertEquals(null, dialog())
    }

    @Test
    fun theMenuOpensNoticesGuideFaqTermsAndPrivacy() {
        val activity = launch()
        val templates = activity.main().childFragmentManager.shown<TemplateListMainFragment>()!!
        templates.requireView().findViewById<View>(R.id.btnMenu).performClick()
        idle { activity.top() is MenuFragment }
        val menu = activity.top() as MenuFragment
        val rv = menu.requireView().findViewById<RecyclerView>(R.id.rvMenu)
        // The menu rows in order are notices, guide, FAQ, terms and privacy; the last two open the
        // same fragment class.
        val opens = listOf(NoticeFragment::class.java, IntroduceFragment::class.java, FaqFragment::class.java,
            TermsOfUseAndPrivatePolicyFragment::class.java, TermsOfUseAndPrivatePolicyFragment::class.java)
        opens.forEachIndexed { row, screen ->
            idle { rv.findViewHolderForAdapterPosition(row) != null }
            rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            idle { screen.isInstance(activity.top()) }
            assertTrue(screen.isInstance(activity.top()))
            if (row == 0) assertNoticesListed(activity.top())
            activity.onBackPressed()
            // Back must return to the same menu instance before the next row is clicked.
            idle { activity.top() === menu }
        }
        val version = rv.findViewHolderForAdapterPosition(5)!!.itemView
        // Row 5 shows the version 23002380 formatted as 23.00.2380, beside the latest-version
        // label while the served latest stays at its default 23002380.
        assertEquals("23.00.2380", version.findViewById<TextView>(R.id.txtSub2).text.toString())
        assertEquals(app.getString(R.string.latest_version), version.findViewById<TextView>(R.id.txtSub3).text.toString())
    }

    /** Every served notice is listed, newest first (the app asks from offset 1). */
    private fun assertNoticesListed(notices: Fragment) {
        val rv = notices.requireView().findViewById<RecyclerView>(R.id.rvNotice)
        // The count comes from the served notices file, so the check follows edits to the
        // catalogue.
        val served = JsonParser.parseString(File("stubs/contentserver/catalogue/notices/notices.json").readText()).asJsonArray.size()
        idle { rv.adapter?.itemCount == served && rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(served, rv.adapter!!.itemCount)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtTitle)
        // The title is set asynchronously after binding, so its text is awaited separately.
        idle { first.text.isNotEmpty() }
        assertEquals("New templates", first.text.toString())
    }
}
