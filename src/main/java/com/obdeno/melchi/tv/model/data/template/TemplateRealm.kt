/*
 * Stores a template record in Realm, holding its counters, owner flags, canvas size, nested
 * preview, data-file and font objects, scenes, and Lottie timing values. toPOJO turns the stored
 * record into a plain Template: nested Realm objects are converted through their own toPOJO, and
 * Realm lists become ordinary Kotlin lists.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every constructor parameter has a default, which gives Realm the
 * subclassable class and no-argument constructor it needs. templateId is the primary key, so each
 * id maps to at most one stored row; categoryId and modifiedDate are indexed to speed up queries
 * on them.
 */
open class TemplateRealm(
    @PrimaryKey var templateId: String = "",
    @Index var categoryId: String = "",
    var countBookmark: Int = 0,
    var countEncoded: Int = 0,
    var countShared: Int = 0,
    var countDownloaded: Int = 0,
    var countComment: Int = 0,
    var countMyProject: Int = 0,
    var isMyBookmarking: Boolean = false,
    var isMyShared: Boolean = false,
    var createdDate: Long = -1,
    @Index var modifiedDate: Long = -1,
    var creatorName: String = "",
    var templateName: String = "",
    var description: String = "",
    var isServerDelete: Boolean = false,
    var templateWidth: Int = 1080,
    var templateHeight: Int = 1080,
    var preview: PreviewRealm? = null,
    var dataFile: WebFileRealm? = null,
    var appListThumbnail: WebFileRealm? = null,
    var dependOnFonts: RealmList<WebFileRealm> = RealmList(),
    var duration: Double? = null,
    var frameRate: Double? = null,
    var inPoint: Double? = null,
    var outPoint: Double? = null,
    var lottieVersion: String? = null,
    var resultType: Int? = null,
    var scenes: RealmList<SceneRealm> = RealmList(),
    var bgmDataUri: String? = null,
    var listAlphaVideoName: RealmList<String> = RealmList(),

    var isMakingThumbnails: Boolean = false   // 썸네일 생성 중

) : RealmObject() {

    fun toPOJO(): Template {

        // Each nullable nested object stays null when it is absent, rather than being replaced by
        // an empty value.
        val preview = preview?.toPOJO()
        val dataFile = dataFile?.toPOJO()
        val appListThumbnail = appListThumbnail?.toPOJO()
        // map builds a new Kotlin List from the RealmList, so the Template holds no live Realm
        // collection; an empty RealmList gives an empty list.
        val dependOnFonts = dependOnFonts.map { it.toPOJO() }
        val scenes = scenes.map { it.toPOJO() }
        // toList copies the stored strings into a plain list detached from Realm.
        val listAlphaVideoName = listAlphaVideoName.toList()

        // Scalar fields are copied unchanged, so a date still at its default of -1 stays -1 in the
        // Template.
        return Template(
            templateId = templateId,
            categoryId = categoryId,
            countBookmark = countBookmark,
            countEncoded = countEncoded,
            countShared = countShared,
            countDownloaded = countDownloaded,
            countComment = countComment,
            countMyProject = countMyProject,
            isMyBookmarking = isMyBookmarking,
            isMyShared = isMyShared,
            createdDate = createdDate,
            creatorName = creatorName,
            modifiedDate = modifiedDate,
            description = description,
            templateName = templateName,
            templateWidth = templateWidth,
            templateHeight = templateHeight,
            preview = preview,
            dataFile = dataFile,
            appListThumbnail = appListThumbnail,
            dependOnFonts = dependOnFonts,
            duration = duration,
            frameRate = frameRate,
            inPoint = inPoint,
            outPoint = outPoint,
            lottieVersion = lottieVersion,
            resultType = resultType,
            scenes = scenes,
            bgmDataUri = bgmDataUri,
            listAlphaVideoName = listAlphaVideoName,
            isMakingThumbnails = isMakingThumbnails
        )
    }
}
