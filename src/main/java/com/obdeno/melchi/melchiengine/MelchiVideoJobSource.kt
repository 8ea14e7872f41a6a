package com.obdeno.melchi.melchiengine

/**
 * One output of a job: the media files placed into the template, written to outputPath.
 */
data class MelchiVideoJobSource(
    val inputMediaFiles: List<String>,
    val templateId: String,
    val outputPath: String
)
