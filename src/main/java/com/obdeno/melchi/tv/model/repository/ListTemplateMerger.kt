/*
 * Folds one Realm collection-change event into a running list of plain Templates and returns a new
 * list on each call. An INITIAL changeset appends the whole collection. After that, changed rows
 * replace entries by templateId, deleted rows are removed and inserted rows are placed at their
 * indices, in that order.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.reactivex.functions.BiFunction
import io.realm.OrderedCollectionChangeSet
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object ListTemplateMerger :
    BiFunction<List<Template>, CollectionChange<RealmResults<TemplateRealm>>, List<Template>> {
    override fun apply(
        accTemplate: List<Template>,
        changeTemplates: CollectionChange<RealmResults<TemplateRealm>>
    ): List<Template> {
        // Works on a copy, so the accumulated list passed in is never modified.
        val mutableTemplates = accTemplate.toMutableList()
        // 전체 목록
        if (changeTemplates.changeset?.state == OrderedCollectionChangeSet.State.INITIAL) {
            mutableTemplates.addAll(changeTemplates.collection.map { it.toPOJO() })
        }
        // 변경된 항목
        changeTemplates.changeset?.changes?.forEach {
            changeTemplates.collection.getOrNull(it)?.toPOJO()?.let { updatedTemplate ->
                val index = mutableTemplates.indexOfFirst { it.templateId == updatedTemplate.templateId }
                if (index >= 0) {
                    mutableTemplates[index] = updatedTemplate
                }
            }
        }
        // 삭제된 항목
        changeTemplates.changeset?.deletions?.reversed()?.forEach {
            mutableTemplates.getOrNull(it)?.let { delete ->
                mutableTemplates.removeIf(MatchTemplateId(delete))
            }
        }
        // 삽입된 항목
        changeTemplates.changeset?.insertions?.forEach {
            // Insertion indices refer to the new collection, so each template goes in at that same
            // position, e.g. insertion 0 puts the row at the head.
            changeTemplates.collection[it]?.toPOJO()
                ?.let { insert -> mutableTemplates.add(it, insert) }
        }
        return mutableTemplates.toList()
    }
}
