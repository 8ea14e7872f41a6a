/*
 * Inflates app layouts inside Robolectric and checks what they resolve to. The first test inflates
 * the main activity layout from the application context and reads its root type, its root id and
 * the app name string. The second wraps the application in the app theme and inflates each listed
 * layout into a throwaway FrameLayout. For each control id it then either searches the control's
 * tree for visible text or reads its ImageView drawable, naming the failing id in the assertion
 * message.
 */
package com.obdeno.melchi.tv

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        // With a null parent the layout's own root is returned, so its class and id can be checked
        // directly.
        val root = LayoutInflater.from(context).inflate(R.layout.main_activity, null)
        assertTrue(root is FrameLayout)
        assertEquals(R.id.container_fragment, root.id)
        assertEquals("Melchi", context.getString(R.string.app_name))
    }

    /** Each control the code clicks shows a word (a TextView in it) or an image, so a user can find it. */
    @Test
    fun clickedControlsShowAWordOrAnImage() {
        // The theme wrapper lets the theme attributes used by these layouts resolve against the
        // app theme rather than the bare Application.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NewAppTheme)
        val words = mapOf(
            R.layout.template_encode_fragment to listOf(R.id.btnAnotherMaking, R.id.btnModify, R.id.btnEdit, R.id.btnShare),
            R.layout.template_making_fragment to listOf(R.id.btnComplete),
            R.layout.template_making_element_image_item to listOf(R.id.btnCrop, R.id.btnReplace),
            R.layout.template_image_editor_fragmentl to listOf(R.id.llTemplateImageEditorReverseBtn, R.id.llTemplateImageEditorRotateBtn),
            R.layout.template_media_select_fragmentl to listOf(R.id.templateMediaSelectSortBtn),
            R.layout.editor_main_fragment to listOf(R.id.btnSave, R.id.llBack),
            R.layout.view_edit_clip_bottom_sheet to listOf(R.id.btnSort, R.id.flEditClipBottomSheetClose),
            R.layout.fragment_preview_finished_video to listOf(R.id.llPreviewFinishedVideoBack),
            R.layout.layout_bottom_etc_common_header to listOf(R.id.bottomEtcCommonBackBtn),
        )
        // A layout may sit in both maps, as the encode and making screens do; each map checks only
        // its own ids.
        val images = mapOf(
            R.layout.introduce_fragment to listOf(R.id.btnBack), R.layout.notice_fragment to listOf(R.id.btnBack),
            R.layout.faq_fragment to listOf(R.id.btnBack), R.layout.template_detail_fragment to listOf(R.id.btnBack),
            R.layout.template_encode_fragment to listOf(R.id.btnBack), R.layout.template_making_fragment to listOf(R.id.btnBack),
            R.layout.menu_fragment to listOf(R.id.btnColose), R.layout.template_list_main_fragment to listOf(R.id.btnMenu),
            R.layout.basic_item4 to listOf(R.id.btnMenu), R.layout.fragment_simple_edit_text to listOf(R.id.btnConfirm),
            R.layout.pop_simple_edit_text to listOf(R.id.btnConfirm), R.layout.clip_timeline_fragment to listOf(R.id.ivPlayBtn, R.id.ivAddSceneBtn),
            R.layout.view_volume to listOf(R.id.ivTrash), R.layout.template_detail_fragment_item to listOf(R.id.btnShare),
        )
        // Inflating with attachToRoot into a fresh parent returns that parent, so findViewById
        // searches the whole inflated tree, its root included.
        fun inflate(layout: Int): View = FrameLayout(context).also { LayoutInflater.from(context).inflate(layout, it, true) }
        // Depth-first search for the first non-blank text. A Button counts because it is a
        // TextView, and a LinearLayout holding an ImageView and then a TextView reading Save
        // yields Save; other leaves yield null.
        fun word(view: View): String? = when (view) {
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { word(view.getChildAt(it)) }
            else -> null
        }
        words.forEach { (layout, ids) -> inflate(layout).let { root -> ids.forEach { id ->
            assertNotNull("${context.resources.getResourceEntryName(id)} has no word", word(root.findViewById(id)))
        } } }
        // Read as an ImageView; a control with no image set leaves drawable null and fails with
        // its id's entry name.
        images.forEach { (layout, ids) -> inflate(layout).let { root -> ids.forEach { id ->
            assertNotNull("${context.resources.getResourceEntryName(id)} has no image", root.findViewById<ImageView>(id).drawable)
        } } }
    }
}
