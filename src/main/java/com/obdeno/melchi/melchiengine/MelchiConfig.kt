package com.obdeno.melchi.melchiengine

/**
 * The scheme a job runs with: its name, the template package, and the boxes that take the input
 * media in order.
 */
data class MelchiConfig(
    val name: String,
    val packageName: String,
    val boxes: List<Box>
)
