/*
 * Top-level minimum timeline size shared by the editor state package.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

const val TIME_LINE_MINIMUM_SIZE = 500000L
