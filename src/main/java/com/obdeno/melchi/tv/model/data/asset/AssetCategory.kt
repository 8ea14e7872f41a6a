/*
 * Carries an asset category tree received from the backend and lets it cross Android Parcel
 * boundaries. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * seq, title, children, priority, levelDepth, displayCols, parentSeq, rootSeq, parentPriority.
 * Each nullable Int is written as a 1/0 presence flag, followed by the value only when it is
 * present. Children are written depth-first by recursion. Any field added to one side must be
 * added to the other at the same position.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 백엔드 API로 부터 에셋 데이터를 받기 위한 용도임.
 */
@JsonClass(generateAdapter = true)
data class AssetCategory(

        val seq: Int? = 0,
        val title: String? = "",
        val children: List<AssetCategory>? = null,

        var priority: Int? = null,
        var levelDepth: Int? = null,
        var displayCols: Int? = null,

        var parentSeq: Int? = null,
        var rootSeq: Int? = null,
        var parentPriority: Int? = null

) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, seq=5 and title "A" with every other field null writes 1, 5, "A", then seven 0
     * flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.let {
            if (it.seq != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.seq)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(it.title)
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list
            // rather than null. Each child is written inline with no class header, which matches
            // the reader's direct CREATOR call.
            if (it.children != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.children.size)
                it.children.forEach { item ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            // The mutable properties are copied to locals so that the null check can smart-cast
            // them, because a var property cannot be smart-cast.
            val priority = it.priority
            if (priority != null) {
                parcel.writeInt(1)
                parcel.writeInt(priority)
            } else {
                parcel.writeInt(0)
            }
            val levelDepth = it.levelDepth
            if (levelDepth != null) {
                parcel.writeInt(1)
                parcel.writeInt(levelDepth)
            } else {
                parcel.writeInt(0)
            }
            val displayCols = it.displayCols
            if (displayCols != null) {
                parcel.writeInt(1)
                parcel.writeInt(displayCols)
            } else {
                parcel.writeInt(0)
            }
            val parentSeq = it.parentSeq
            if (parentSeq != null) {
                parcel.writeInt(1)
                parcel.writeInt(parentSeq)
            } else {
                parcel.writeInt(0)
            }
            val rootSeq = it.rootSeq
            if (rootSeq != null) {
                parcel.writeInt(1)
                parcel.writeInt(rootSeq)
            } else {
                parcel.writeInt(0)
            }
            val parentPriority = it.parentPriority
            if (parentPriority != null) {
                parcel.writeInt(1)
                parcel.writeInt(parentPriority)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    companion object {
        const val RECOMMEND_PHOTO = 1
        // 스티커
        const val STICKER = 2
        // 전환효과
        const val TRANSITION = 3
        // 컬러 필터
        const val COLOR_FILTER = 4
        // 배경 음악
        const val BGM = 5
        // 효과 사운드
        const val EFFECT_SOUND = 6
        // 폰트
        const val FONT = 7
        const val CAPTION_BAR = 8
        // 레터 박스
        const val LETTER_BOX = 9
        // 로고
        const val LOGO = 10
        const val LAYOUT_PRESET = 11
        const val ANIMATION_PRESET = 12
        // 텍스트 Style
        const val TEXT_STYLE = 13
        // 미디어 리스트
        const val MEDIA = 18

        // MUSIC
        const val LEVEL_2_EFFECT_SOUND = 176
        const val LEVEL_2_BGM = 175
        const val LEVEL_2_MY_MUSIC = -1

        @JvmField
        val CREATOR: Parcelable.Creator<AssetCategory> = Creator()
    }

    class Creator : Parcelable.Creator<AssetCategory> {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. A nonzero flag means the
         * next int is the value, and zero means null.
         */
        override fun createFromParcel(parcel: Parcel): AssetCategory {
            val seq = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // Title carries no presence flag, and readString returns null when a null string was
            // written.
            val title = parcel.readString()
            val children = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val temp = ArrayList<AssetCategory>(size)
                for(i in 0 until size) {
                    // The recursion mirrors the writer, so nested children of any depth are
                    // rebuilt before the next sibling is read.
                    temp.add(AssetCategory.CREATOR.createFromParcel(parcel))
                }
                temp
            } else {
                null
            }
            val priority = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val levelDepth = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val displayCols = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val parentSeq = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val rootSeq = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val parentPriority = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            return AssetCategory(seq, title, children, priority, levelDepth, displayCols, parentSeq, rootSeq, parentPriority)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<AssetCategory?> {
            return arrayOfNulls(size)
        }

    }
}
