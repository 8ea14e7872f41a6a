/*
 * Folder names shared by repository code, kept as compile-time constants in a companion object.
 */
package com.obdeno.melchi.tv.model.repository

class RepositoryConstants {
    companion object {
        const val TEMPLATE_PROJECT_FOLDER = "Template_Projects"
        const val EDIT_PROJECT_FOLDER = "Edit_Projects"
        const val ASSET_FOLDER = "Assets"
        const val TEMPLATE_FOLDER = "Templates"
        const val TEMPLATE_FONT_FOLDER = "TemplateFonts"
    }
}
