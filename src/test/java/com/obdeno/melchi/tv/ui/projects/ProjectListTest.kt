/*
 * Runs MainActivity's saved-projects tab in Robolectric against a local ContentServer. setUp
 * fetches templates into Realm, saves one template project and one edit project, and opens the
 * project tab. The helpers then read rows from the ProjectListFragment pages inside
 * ProjectListMainFragment. Every check polls the main looper through idleUntil, since loading,
 * saving and layout finish asynchronously.
 */
package com.obdeno.melchi.tv.ui.projects

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.model.repository.TemplateRepository
import com.obdeno.melchi.tv.ui.MainActivity
import com.obdeno.melchi.tv.ui.MainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import contentserver.ContentServer
import io.reactivex.Observable
import io.realm.Realm
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.obdeno.melchi.tv.MelchiApplication
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog

/** The saved-projects tab from MainActivity, with a template project and an edit project saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class, qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectListTest {
    private lateinit var server: ContentServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        warmUpNativeGraphics()
        server = ContentServer().start()
        System.setProperty("melchi.api.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        app.putPrefBoolean("isSeeGuide", true)
        val repo = ProjectRepository(app)
        // The template must be in Realm before the query below, so the fetch is waited for through
        // first; findFirst()!! fails the setup if t1001 was not stored.
        first(TemplateRepository().fetchTemplate(null))
        val template = Realm.getDefaultInstance().where(TemplateRealm::class.java).equalTo("templateId", "t1001").findFirst()!!.toPOJO()
        // Trip is saved after Birthday, which is why the All tab is expected to list Trip first.
        first(repo.updateProject(TemplateMakingState(template, projectId = "t", projectTitle = "Birthday")))
        first(repo.updateProject(EditorState("e", false).copy(projectTitle = "Trip")))
        activity = startActivity(MainActivity::class.java)
        main().clickTab(R.id.menuProject)
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
        stopKoin()
        System.clearProperty("melchi.api.url")
    }

    /**
     * Subscribes, runs the main looper until the first value arrives, then disposes the
     * subscription; a source that emits nothing, or only null, ends in the idleUntil failure.
     */
    private fun <T> first(source: Observable<T>): T {
        var value: T? = null
        val d = source.subscribe { value = it }
        idleUntil { value != null }
        d.dispose()
        return value!!
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 3000 rounds of idling, each with a 5 ms sleep, so roughly 15 seconds or more pass
        // before the test fails as timed out.
        repeat(3000) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(5) }
        fail("timed out")
    }

    private fun main() = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    private fun projects() = main().childFragmentManager.fragments.filterIsInstance<ProjectListMainFragment>().single()

    /** Page 0 All, 1 Template, 2 Edit. */
    private fun rows(page: Int): List<View> = projects()
        .childFragmentManager.fragments.filterIsInstance<ProjectListFragment>()[page].b.rvProject.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }

    /**
     * mapNotNull skips rows without a txtTitle view, such as an empty-state row, and only rows the
     * RecyclerView has laid out are seen.
     */
    private fun titles(page: Int) = rows(page).mapNotNull { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() }

    private fun row(page: Int, title: String) = rows(page).first { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == title }

    /**
     * Opens the row's overflow popup, waits until Robolectric reports it showing, then clicks the
     * item with the given id inside it.
     */
    private fun menu(page: Int, title: String, item: Int) {
        row(page, title).findViewById<View>(R.id.btnMenu).performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    /** A finger's tap on the middle of [view], dispatched from the window as the screen does it. */
    private fun tap(view: View) {
        // Centre in window coordinates: a 40x20 view at (100, 200) is tapped at (120.0, 210.0).
        // Dispatching from the root view goes through hit-testing, which performClick would skip.
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
    }

    @Test
    fun savedProjectsAppearNewestFirstInAllAndEachInItsOwnTab() {
        idleUntil { titles(0) == listOf("Trip", "Birthday") }
        assertEquals(listOf("Birthday"), titles(1))
        assertEquals(listOf("Trip"), titles(2))
    }

    @Test
    fun renameChangesTheNameAndDeleteLeavesTheEmptyStateWhoseWordLeadsToTemplates() {
        idleUntil { titles(2) == listOf("Trip") }
        // Renaming goes through the row menu's edit-title item and the name dialog, and the new
        // title must then show on the All tab.
        menu(2, "Trip", R.id.tvSimpleArchiveEditTitle)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editorProjectName).setText("Road trip")
        dialog.findViewById<View>(R.id.btnEdit).performClick()
        idleUntil { titles(0) == listOf("Road trip", "Birthday") }

        menu(1, "Birthday", R.id.tvSimpleArchiveRemove)
        idleUntil { titles(0) == listOf("Road trip") }
        // false skips the smooth scroll; the polling below still waits until the action word is
        // shown and at a non-negative x, so the tap lands on the page actually on screen.
        projects().b.viewPagerProject.setCurrentItem(1, false)
        val word = rows(1).single().findViewById<TextView>(R.id.txtAction)
        idleUntil { word.text.toString() == "Create a video" && word.isShown && IntArray(2).also(word::getLocationInWindow)[0] >= 0 }
        tap(word)
        idleUntil { main().b.tabBottomMenu.selectedItemId == R.id.menuTemplate }
    }

    @Test
    fun openingARowBringsBackTheProjectsState() {
        idleUntil { titles(2) == listOf("Trip") }
        row(2, "Trip").performClick()
        // Clicking a row is expected to add EditorMainFragment to the activity, and its view model
        // must then carry the id and title saved in setUp.
        idleUntil { activity.supportFragmentManager.fragments.any { it is EditorMainFragment } }
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<EditorMainFragment>().single()
        idleUntil { withState(editor.editorStateViewModel) { it.projectId == "e" && it.projectTitle == "Trip" } }
    }
}
