/*
 * Maps a RealmResults of templates to the plain Template that toPOJO builds from the first row.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.reactivex.functions.Function
import io.realm.RealmResults

internal object FirstTemplateMapper :
    Function<RealmResults<TemplateRealm>, Template?> {
    override fun apply(templateResult: RealmResults<TemplateRealm>): Template? {
        return templateResult.first()?.toPOJO()
    }
}
