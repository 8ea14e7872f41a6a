/*
 * Extension functions on a list of Element count, per category, how many elements still have no
 * inputData.
 */
@file:JvmName("ElementKt")

package com.obdeno.melchi.tv.model.data.template

/**
 * Counts video elements whose inputData is null or empty, or returns null when the list holds no
 * video elements; three videos with one inputData set give 2.
 */
fun List<Element>.remainVideoCount(): Int? {
    val videoCount = this.filter { it.elementCategory == ElementCategory.video }.takeIf { it.isNotEmpty() }?.size
    val used = videoCount?.let { total ->
        this.filter { it.elementCategory == ElementCategory.video }
            .filterNot { it.inputData.isNullOrEmpty() }.size.let { used ->
                total - used
            }
    }
    return used
}

/**
 * Same rule for image elements, returning null rather than 0 when none exist.
 */
fun List<Element>.remainPhotoCount(): Int? {
    val videoCount = this.filter { it.elementCategory == ElementCategory.image }.takeIf { it.isNotEmpty() }?.size
    val used = videoCount?.let { total ->
        this.filter { it.elementCategory == ElementCategory.image }
            .filterNot { it.inputData.isNullOrEmpty() }.size.let { used ->
                total - used
            }
    }
    return used
}

/**
 * Same rule for text elements.
 */
fun List<Element>.remainTextCount(): Int? {
    val videoCount = this.filter { it.elementCategory == ElementCategory.text }.takeIf { it.isNotEmpty() }?.size
    val used = videoCount?.let { total ->
        this.filter { it.elementCategory == ElementCategory.text }
            .filterNot { it.inputData.isNullOrEmpty() }.size.let { used ->
                total - used
            }
    }
    return used
}
