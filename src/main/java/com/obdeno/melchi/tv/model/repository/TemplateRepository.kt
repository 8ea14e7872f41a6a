/*
 * Keeps the template catalogue. The fetch methods pull from the template API and write into
 * mainRealm through transactionRealm, and the list methods run async queries on mainRealm that
 * emit again on every change. downloadAllData combines the archive download with one step per
 * font, then reads the template back through a transaction. The bookmark, share and encode calls
 * first change Realm and then report usage to the server. The file helpers write encodes and
 * thumbnails named by a millisecond stamp.
 */
package com.obdeno.melchi.tv.model.repository

import android.media.MediaScannerConnection
import android.net.Uri
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateCategory
import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm
import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.utils.extensions.applyRetryPolicy
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import android.os.Environment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * Templates: the server's catalogue synced into Realm, listed from Realm, and each template's archive and fonts
 * downloaded into filesDir. Built from the small Rx pieces of this package; mainRealm is closed by clear().
 */
class TemplateRepository {

    /**
     * The Realm is opened when the repository is built, so it is tied to the constructing thread
     * and stays open until clear().
     */
    val mainRealm: Realm = MainRealmProvider()

    private val api: TemplateApiService = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor(TemplateApiInterceptor).build())
        .baseUrl(BaseUrl.baseApiURL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(TemplateApiService::class.java)

    fun fetchCategory(): Observable<RealmList<TemplateCategoryRealm>?> =
        api.listCategory().toObservable().map(TemplateCategoryExtractor).transactionRealm(mainRealm, FetchCategoryInsert)

    /** Top-level categories by priority, again on every change. */
    fun listCategory(): Observable<List<TemplateCategory>> =
        mainRealm.where(TemplateCategoryRealm::class.java).equalTo("level", 1).sort("priority", Sort.ASCENDING)
            .findAllAsync().asChangesetObservable()
            .map(CategoryChangeToCollection)
            .filter(IsCategoryLoadedAndValid)
            .map(FreezeCategories)
            .observeOn(Schedulers.io())
            .map(ToCategoryList)

    fun fetchTemplate(categoryId: String?): Observable<Unit> =
        api.listTemplate(categoryId).toObservable().map(ExtractTemplateResult).map(ExtractTemplates)
            .transactionRealm(mainRealm, SyncTemplates)

    fun fetchFeaturedTemplate(): Observable<Boolean> =
        api.listFeaturedTemplate().toObservable().map(ExtractFeaturedTemplates)
            .transactionRealm(mainRealm, FetchFeaturedTemplateInsert)

    /**
     * Templates not deleted on the server, of the category asked: the bookmarked ones, all, the newest first, or
     * those of one categoryId. Each change of the rows emits the merged list again.
     */
    fun listTemplate(category: TemplateCategory, isList: Boolean): Observable<List<Template>> =
        mainRealm.where(TemplateRealm::class.java).equalTo("isServerDelete", false).let { query ->
            when {
                // The bookmark flag is checked first, so a category that is both bookmarked and
                // entire shows only bookmarked templates.
                category.isMyBookMarking == true -> query.equalTo("isMyBookmarking", true)
                // Entire and New apply no category filter. They differ only in the sort below: New
                // orders by createdDate newest first, and the rest by templateId.
                category.isEntire || category.isNew == true -> query
                else -> query.equalTo("categoryId", category.categoryId)
            }
        }.let { query ->
            if (category.isNew == true) query.sort("createdDate", Sort.DESCENDING) else query.sort("templateId", Sort.ASCENDING)
        }.findAllAsync().asChangesetObservable()
            .filter(ChangesetPresentFilter)
            .filter(IsTemplateChangeReady)
            .scan(emptyList(), ListTemplateMerger)
            .skip(1)

    /**
     * A null categoryId is matched as "", so it finds rows stored with an empty id.
     */
    fun listFeaturedTemplate(category: TemplateCategory): Observable<List<String>> =
        mainRealm.where(TemplateFeaturedRealm::class.java).equalTo("categoryId", category.categoryId ?: "")
            .findAllAsync().asChangesetObservable()
            .map { it.collection }
            .filter(IsFeaturedLoadedAndValid)
            .map(FirstFeaturedList)

    /**
     * Downloads the template's archive (unpacked into filesDir/Templates/<id>/) and its fonts, then emits the
     * template as stored. Nothing is emitted when its archive is already being downloaded.
     */
    fun downloadAllData(template: Template): Observable<Template?> {
        val templateId = template.templateId
        // The archive branch starts from a single item. Once observeOn has moved it to an io
        // thread, the blocking unpackTemplate runs there.
        val lottie = Observable.just(0)
            .doOnNext(DownloadLottieStartConsumer)
            .compose(LottieDownloadTransformer(this, templateId))
            .filter(LottieDownloadPredicate)
            .observeOn(Schedulers.io())
            .map { unpackTemplate(templateId) }
            .compose(LottieFileTransformer(this, templateId))
        // a transactionRealm source never completes: take(1) ends each font's steps, so toList() can emit
        val fonts = Observable.fromIterable(template.dependOnFonts.mapNotNull { it.id }).flatMap { fontId ->
            Observable.just(fontId).transactionRealm(mainRealm, MarkFontDownloadingTransaction).take(1)
                .filter(NonEmptyStringPredicate)
                .flatMap { Observable.just(it).transactionRealm(mainRealm, DownloadFontTransaction).take(1) }
        }.doOnNext(DownloadFontDoneLogConsumer).toList().toObservable()
        // zip needs one item from each source: the archive branch and the font list, which toList
        // emits once every font step has finished. An empty font list still emits [], but if the
        // archive branch emits nothing, zip emits nothing.
        return Observable.zip(listOf(lottie, fonts), FirstStringSelector)
            .doOnNext(DownloadAllDataLogConsumer)
            .transactionRealm(mainRealm, FindTemplateTransaction)
    }

    /** The archive unpacked: its Lottie JSON, its BGM if any, and the names of its alpha videos (vid_<n>.<ext>). */
    private fun unpackTemplate(templateId: String): Triple<File?, File?, List<String>> {
        // The call blocks the current thread. A non-2xx status or an empty body throws, which ends
        // downloadAllData with an error.
        val response = api.downloadDataFile(templateId).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) throw IOException("template $templateId: HTTP ${response.code()}")
        val dir = File(MelchiApplication.appContext.filesDir, "${RepositoryConstants.TEMPLATE_FOLDER}/$templateId")
        dir.mkdirs()
        // The body is unpacked as it streams in, without the archive being saved first.
        ZipInputStream(body.byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                val file = File(dir, entry.name)
                // An entry that resolves outside dir, such as ../x, stops the unpack with an
                // IOException. Files already written stay in place.
                if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IOException("Invalid entry: ${entry.name}")
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { zip.copyTo(it) }
            }
        }
        // Only the top level of dir is searched. Video names sort as strings, so vid_10.webm comes
        // before vid_2.webm.
        val files = dir.listFiles()?.filter { it.isFile }.orEmpty()
        return Triple(
            files.firstOrNull { it.extension.equals("json", true) },
            files.firstOrNull { it.extension.lowercase(Locale.ROOT) in setOf("mp3", "wav", "m4a", "aac") },
            files.map { it.name }.filter { it.startsWith("vid_") }.sorted()
        )
    }

    /** The local change, then the usage sent to the server (retried; a failure is only logged). */
    fun toggleBookMarking(templateId: String): Observable<Template> =
        Observable.just(templateId).transactionRealm(mainRealm, ToggleBookmarkTransaction).flatMap { template ->
            sendUsage(UsageActionInfoList(bookmark = UsageActionInfo(contentId = templateId,
                settingFlag = if (template?.isMyBookmarking == true) 1 else 0)), ToggleBookmarkErrorLogger)
        }.flatMap(ToggleBookmarkEmptyMapper)

    /**
     * Realm is changed first. The usage call starts only after the transaction emits the template.
     */
    fun sendShareComplete(templateId: String, receiver: String): Observable<Template> =
        Observable.just(templateId).transactionRealm(mainRealm, ShareCompleteUpdater).flatMap {
            sendUsage(UsageActionInfoList(share = UsageActionInfo(contentId = templateId, receiver = receiver)), ShareErrorLogger)
        }.flatMap(EmptyShareSource)

    fun sendEncodingComplete(templateId: String): Observable<Template> =
        Observable.just(templateId).transactionRealm(mainRealm, EncodingCompleteUpdater).flatMap {
            sendUsage(UsageActionInfoList(encode = UsageActionInfo(contentId = templateId)), EncodingErrorLogger)
        }.flatMap(EmptyEncodingSource)

    /**
     * Each reply is widened to Any. A final error from the retry policy goes to onError, and a
     * null result from it is replaced with Unit.
     */
    private fun sendUsage(action: UsageActionInfoList, onError: (Throwable) -> Any?): Observable<Any> =
        api.sendTemplateUsage(TemplateUsageBody(listOf(action))).toObservable().map<Any> { it }
            .compose(applyRetryPolicy(errorHandler = { onError(it) ?: Unit }))

    /**
     * Starts from a single item so the transaction runs once per subscription.
     */
    fun cancelAllDonwnload(): Observable<Unit> =
        Observable.just<Int?>(0).transactionRealm(mainRealm, CancelAllDownloadTransaction)

    fun cancelAllMakingThumbnails(): Observable<Unit> =
        Observable.just<Int?>(0).transactionRealm(mainRealm, CancelAllMakingThumbnailsTransaction)

    fun makeThumbnails(templateId: String, making: Boolean): Observable<Template?> =
        Observable.just(templateId).transactionRealm(mainRealm, MakeThumbnailsUpdater(making))

    /**
     * The file is written when the stream is subscribed, not when this method is called.
     */
    fun saveSceneThumbnail(templateId: String, sceneIndex: Int, byteBuffer: ByteBuffer): Observable<String> =
        Observable.just(0).map(ThumbnailFileWriter(templateId, sceneIndex, byteBuffer))
            .compose(SceneThumbnailTransformer(this, templateId, sceneIndex))

    /** Where an encode is written: a new file named by the time with the suffix given, among the pictures or movies. */
    fun getEncodeFileString(suffix: String, isImage: Boolean): String =
        File(MelchiApplication.appContext.getExternalFilesDir(if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES)
            ?: MelchiApplication.appContext.filesDir, fileStamp() + suffix).path

    /** Saves an encoded picture (JPEG bytes) as the result and as its thumbnail: their paths. */
    fun saveTemplateImage(byteBuffer: ByteBuffer): Pair<String, String> {
        // The result and the thumbnail are written from the same buffer. write reads through
        // duplicate(), so the buffer's position is unchanged and both files get the same bytes.
        val image = write(File(getEncodeFileString("_template.jpg", true)), byteBuffer)
        MediaScannerConnection.scanFile(MelchiApplication.appContext, arrayOf(image.path), arrayOf("image/jpeg"), SaveTemplateVideoListener1)
        return Pair(image.path, saveTemplateThumbnail(byteBuffer))
    }

    /** Lets the media store know the encoded video (a file path or a content URI). */
    fun saveTemplateVideo(path: String?) {
        path ?: return
        val filePath: String? = if (path.startsWith("content:")) Uri.parse(path).path else path
        MediaScannerConnection.scanFile(MelchiApplication.appContext, arrayOf(filePath), arrayOf("video/mp4"), SaveTemplateVideoListener2)
    }

    /**
     * Returns a file: URI string, unlike the plain path that saveTemplateImage returns for the
     * image.
     */
    fun saveTemplateThumbnail(byteBuffer: ByteBuffer): String {
        val dir = File(MelchiApplication.appContext.filesDir, RepositoryConstants.TEMPLATE_PROJECT_FOLDER + "/thumbnails")
        return write(File(dir, fileStamp() + "_thumb.jpg"), byteBuffer).toURI().toString()
    }

    /**
     * Copies the bytes from position to limit. An empty buffer writes an empty file.
     */
    private fun write(file: File, byteBuffer: ByteBuffer): File = file.also {
        it.parentFile?.mkdirs()
        val bytes = ByteArray(byteBuffer.remaining())
        byteBuffer.duplicate().get(bytes)
        it.writeBytes(bytes)
    }

    /**
     * The stamp is 19 characters of digits and underscores with ASCII digits forced by Locale.US,
     * so names sort in time order.
     */
    private fun fileStamp() = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())

    fun clear() {
        // After this, every query and transaction on mainRealm fails, so the repository cannot be
        // used again.
        mainRealm.close()
    }
}
