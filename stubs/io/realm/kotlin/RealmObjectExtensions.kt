// In-memory stand-in for Realm Java's Kotlin extensions (io.realm.kotlin).
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

/** A detached, deep copy of this object (see RealmObject.freeze). */
fun <T : RealmModel> T.freeze(): T = (this as RealmObject).freeze()
