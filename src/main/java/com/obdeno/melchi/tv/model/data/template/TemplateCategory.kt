/*
 * Defines an immutable, parcelable category tree node, mostly nullable, and exposes its Parcelable
 * creator through an extension on the empty companion.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator

import io.realm.annotations.Index

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplateCategory(
    val categoryId: String? = null,
    val categoryName: String? = null,
    val level: Int? = null,
    val countTemplates: Int? = null,
    val children: List<TemplateCategory>? = null,
    val isEntire: Boolean = false,
    val isMyBookMarking: Boolean? = null,
    val isNew: Boolean? = null,
    @Index
    val priority: Int = 0
): Parcelable {
    companion object
}

/**
 * Because this is a getter, parcelizeCreator runs again on every read of CREATOR.
 */
val TemplateCategory.Companion.CREATOR get() = parcelizeCreator<TemplateCategory>()
