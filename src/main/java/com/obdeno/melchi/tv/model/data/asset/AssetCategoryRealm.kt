/*
 * Stores an asset category in Realm with seq as primary key. toPOJO copies it into an
 * AssetCategory, converting children recursively so a whole subtree comes out as plain objects.
 */
package com.obdeno.melchi.tv.model.data.asset

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AssetCategoryRealm(
    @PrimaryKey var seq:Int = 0,
    var title:String? = "",
    var children:RealmList<AssetCategoryRealm>? = null,
    var priority:Int? = null,
    var levelDepth:Int? = null,
    var displayCols:Int? = null,
    var parentSeq:Int? = null,
    var rootSeq:Int? = null,
    var parentPriority:Int? = null
):RealmObject(){

    fun toPOJO(): AssetCategory {
        // A null children list stays null, and an empty one becomes an empty list.
        val lists = children?.map { it.toPOJO() }
        return AssetCategory(seq, title, lists, priority,
            levelDepth,
            displayCols,
            parentSeq,
            rootSeq,
            parentPriority
        )
    }
}
