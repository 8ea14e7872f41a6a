package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * Screens of the editor that a route can name.
 */
enum class GlobalDestinations { VeditExportFragment, VeditMainFragment }

/**
 * A destination with optional arguments, reached from rootContext.
 */
data class Route(val dest: GlobalDestinations, val args: Any? = null, val rootContext: GlobalDestinations? = null)

/**
 * Asks the editor to go to route; VeditExportFragment starts the export.
 */
class ActionSetRoute(val route: Route) : ActionVideoEdit()
