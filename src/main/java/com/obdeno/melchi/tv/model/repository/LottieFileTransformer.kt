/*
 * Writes the results of a finished template download back into its TemplateRealm record. For each
 * Triple from upstream, it stores the data file and BGM file as file URIs. It points every element
 * with a fileName at its default file under filesDir/Templates/<templateId> and replaces
 * listAlphaVideoName with the third list. It then emits the templateId string, all through
 * transactionRealm on the repository's mainRealm.
 */
package com.obdeno.melchi.tv.model.repository

import android.net.Uri
import android.util.Log

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import com.obdeno.melchi.tv.utils.static_util.DLogD

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.realm.Realm
import io.realm.RealmList

import java.io.File

class LottieFileTransformer(private val repository: TemplateRepository, private val templateId: String) :
    ObservableTransformer<Triple<File?, File?, List<String>>, String> {
    override fun apply(upstream: Observable<Triple<File?, File?, List<String>>>): ObservableSource<String> =
        upstream.transactionRealm(repository.mainRealm) { asyncRealm: Realm, triple: Triple<File?, File?, List<String>> ->
            val template =
                asyncRealm.where(TemplateRealm::class.java).equalTo("templateId", templateId).findFirst()
            // A null file clears the stored URI rather than keeping the earlier one.
            template?.dataFile?.localDataUri = triple.first?.let { Uri.fromFile(it).toString() }
            template?.bgmDataUri = triple.second?.let { Uri.fromFile(it).toString() }

            /** Scene 에 저장된 Element 전체 리스트를 합침 */
            val elements = template?.scenes?.flatMap { it.elements }
            // Null or empty element lists pass through unchanged and yield no defaultData updates.
            val elementsForDefaultData = if (elements?.isNotEmpty() == true) {
                elements.filter {
                    it.fileName?.isNotEmpty() == true
                }
            } else elements

            /** fileName 이 있는 Element 에 대해서만 path 를 생성하고 defaultData 를 만듦 */
            elementsForDefaultData?.forEach { elementForDefaultData ->
                val defaultDataPath = "${MelchiApplication.appContext.filesDir}/Templates/$templateId/${elementForDefaultData.path}${elementForDefaultData.fileName}"
                // With path "img/" and fileName "a.png", this gives
                // <filesDir>/Templates/<templateId>/img/a.png. Path is joined to fileName with no
                // separator added.
                elementForDefaultData.defaultData = Uri.fromFile(File(defaultDataPath)).toString()
            }

            // The names are copied into a new RealmList that replaces the previous list.
            template?.listAlphaVideoName = triple.third.toTypedArray().let { RealmList(*it) }
            asyncRealm.insertOrUpdate(template)
            // When no template matches, the null templateId becomes the string "null", which is
            // emitted.
            template?.templateId.toString()
        }.doOnNext { templateId ->
            DLogD("downloadLottieData8")
            Log.d("jdoe", "download complete ")
        }
}
