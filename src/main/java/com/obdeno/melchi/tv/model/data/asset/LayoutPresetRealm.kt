/*
 * Stores a layout preset as a Realm object keyed by assetId and converts it back to the plain
 * LayoutPreset model. Every property is nullable with a default. toPOJO replaces missing values
 * with zero, empty text or empty lists, except assetId, which must be present.
 */
package com.obdeno.melchi.tv.model.data.asset

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Because every parameter has a default, the class also has the no-argument constructor Realm
 * needs. vRes comes last here, unlike in LayoutPreset, so positional calls must account for that.
 */
open class LayoutPresetRealm(
	assetId: Int? = null,
	anchorList: RealmList<Float>? = null,
	hRes: Float? = null,
	name: String? = null,
	opacity: Float? = null,
	rType: String? = null,
	rotateList: RealmList<Float>? = null,
	scaleList: RealmList<Float>? = null,
	targetHeight: Float? = null,
	targetWidth: Float? = null,
	translateList: RealmList<Float>? = null,
	vRes: Float? = null
) : RealmObject() {
	// Field names are the Realm schema column names.
	@PrimaryKey
	var assetId: Int? = assetId
	var AnchorList: RealmList<Float>? = anchorList
	var HRes: Float? = hRes
	var VRes: Float? = vRes
	var Name: String? = name
	var Opacity: Float? = opacity
	var RType: String? = rType
	var RotateList: RealmList<Float>? = rotateList
	var ScaleList: RealmList<Float>? = scaleList
	var TargetHeight: Float? = targetHeight
	var TargetWidth: Float? = targetWidth
	var TranslateList: RealmList<Float>? = translateList

	/**
	 * Throws NullPointerException when assetId is null. Every other null becomes 0F, "" or
	 * emptyList(), so an object saved without HRes converts with hRes = 0F.
	 */
	fun toPOJO(): LayoutPreset {
		return LayoutPreset(
				assetId = assetId!!,
				anchorList = AnchorList ?: emptyList(),
				hRes = HRes ?: 0F,
				vRes = VRes ?: 0F,
				name = Name ?: "",
				opacity = Opacity ?: 0F,
				rType = RType ?: "",
				rotateList = RotateList ?: emptyList(),
				scaleList = ScaleList ?: emptyList(),
				targetHeight = TargetHeight ?: 0F,
				targetWidth = TargetWidth ?: 0F,
				translateList = TranslateList ?: emptyList(),
		)
	}
}
