/*
 * Turns each upstream Int into a claim on one template's Lottie data download, run through
 * transactionRealm on the repository's mainRealm. It emits false when the template's dataFile is
 * already marked as downloading. Otherwise it sets that flag and emits true, so a filter such as
 * LottieDownloadPredicate can let only the first request through.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import com.obdeno.melchi.tv.utils.static_util.DLogD

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.realm.Realm

class LottieDownloadTransformer(private val repository: TemplateRepository, private val templateId: String) : ObservableTransformer<Int, Boolean> {
    override fun apply(upstream: Observable<Int>): ObservableSource<Boolean> =
        upstream.transactionRealm(repository.mainRealm) { asyncRealm: Realm, _: Int? ->

            DLogD("downloadLottieData2")

            val template = asyncRealm
                .where(TemplateRealm::class.java)
                .equalTo("templateId", templateId)
                .findFirst()

            if (template?.dataFile?.isDownloading == true) { // 이미 다운로드 중
                false
            } else {
                // When the template or its dataFile is missing, nothing is set but true is still
                // emitted.
                template?.dataFile?.isDownloading = true
                true
            }
        }
}
