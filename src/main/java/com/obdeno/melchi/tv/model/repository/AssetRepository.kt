/*
 * Keeps the asset catalogue. The fetch methods call the asset API, which Retrofit's RxJava adapter
 * runs on the io scheduler, and write the results into Realm through transactionRealm. The list
 * and select methods run async queries on the same Realm and emit again on every change.
 * downloadAsset fetches one asset's file, unpacks zips and records the result in a transaction on
 * its own Realm instance. A Realm instance is confined to the thread that opened it, so everything
 * using the shared one must run on that thread.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import com.obdeno.melchi.tv.utils.static_util.RLogD
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Asset store: categories and assets synced into Realm, listed from Realm, and each asset's data file downloaded
 * into filesDir/Assets/<assetId>/. Its Realm is opened on first use; clear() closes it.
 */
class AssetRepository {

    /**
     * The Lazy is kept apart from the delegated property so that clear() can check isInitialized()
     * and avoid opening a Realm just to close it.
     */
    private val realmLazy = lazy { MainRealmProvider() }
    private val realm: Realm by realmLazy

    private val api: AssetApiService by lazy {
        Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(AssetApiInterceptor).build())
            .baseUrl(BaseUrl.baseApiURL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(AssetApiService::class.java)
    }

    fun fetchCategory(): Observable<List<AssetCategoryRealm>> =
        api.listCategory().toObservable().map(ExtractCategories).map(LinkCategoryTree).transactionRealm(realm, InsertCategories)

    /** Stores the asset list; emits the assets still to download that are downloaded without asking. */
    fun fetchAsset(): Observable<List<AssetRealm>> =
        api.listAsset().toObservable().map(AssetItemsMapper).transactionRealm(realm, FetchAssetMerge).map(AssetListIdentity)

    /** Downloads the asset's data file (blocking; run it off the main thread) and marks the asset downloaded. */
    fun downloadAsset(asset: AssetRealm) {
        // This method runs on whatever thread calls it, so it opens its own default Realm instead
        // of the shared one. The finally block closes it after both success and failure.
        val syncRealm = Realm.getDefaultInstance()
        try {
            try {
                val response = api.downloadDataFile(asset.assetId).execute()
                val body = response.body()
                // A non-2xx status or an empty body is thrown into the catch below, which records
                // a failure for this asset.
                if (!response.isSuccessful || body == null) throw IOException("asset ${asset.assetId}: HTTP ${response.code()}")
                val folder = File(MelchiApplication.appContext.filesDir, "${RepositoryConstants.ASSET_FOLDER}/${asset.assetId}")
                folder.mkdirs()
                // Takes the quoted filename from the header: `attachment; filename="clip.mp4"`
                // gives clip.mp4. A missing header, or an empty quoted name, falls back to the
                // asset id, for example 42.
                val name = response.headers()["Content-Disposition"]?.substringAfter("filename=\"", "")?.substringBefore('"')
                    ?.takeIf { it.isNotEmpty() } ?: "${asset.assetId}"
                // File(name).name keeps only the last path segment, so a header name such as
                // ../x.mp4 is written as x.mp4 inside the asset folder.
                var assetFile = File(folder, File(name).name)
                body.byteStream().use { input -> assetFile.outputStream().use { input.copyTo(it) } }
                if (assetFile.extension.equals("zip", true)) {
                    unzip(assetFile, folder)
                    assetFile.delete()
                    // After unpacking, the recorded file is the first regular file anywhere in the
                    // folder tree that is not an aMaj file. If there is none, the folder itself is
                    // recorded.
                    assetFile = folder.walkTopDown().firstOrNull { it.isFile && !it.extension.equals("aMaj", true) } ?: folder
                }
                // Only the folder's top level is searched. The result is null when no aMaj file is
                // there or when listFiles returns null.
                val aMaj = folder.listFiles()?.firstOrNull { it.isFile && it.extension.equals("aMaj", true) }
                syncRealm.executeTransaction(AssetDownloadTransaction(assetFile, aMaj, folder, asset, asset))
            } catch (e: Exception) {
                RLogD("downloadAsset ${asset.assetId} error: $e")
                // Errors are not rethrown. The caller sees a failure only through this
                // transaction, and a download that stops partway may leave files in the folder.
                syncRealm.executeTransaction(AssetFailureTransaction(asset, asset))
            }
        } finally {
            syncRealm.close()
        }
    }

    /**
     * Writes every non-directory entry under folder, creating parent folders as needed.
     */
    private fun unzip(zipFile: File, folder: File) = ZipInputStream(zipFile.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
            val file = File(folder, entry.name)
            // Canonical paths resolve .. and symbolic links. An entry such as ../../x therefore
            // lands outside folder and stops the whole unzip with an IOException, which
            // downloadAsset records as a failure.
            if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) throw IOException("Invalid entry: ${entry.name}")
            file.parentFile?.mkdirs()
            file.outputStream().use { zip.copyTo(it) }
        }
    }

    /** Categories of one level by priority, again on every change. */
    fun findAllCategory(depth: Int): Observable<List<AssetCategory>> =
        realm.where(AssetCategoryRealm::class.java).equalTo("levelDepth", depth).findAllAsync().asChangesetObservable()
            .map(CollectionOfChange)
            .filter(IsValidResults)
            .map(CopyToDetached)
            .map(CategoriesToPojo)
            .map { it.sortedWith(AssetCategoryPriorityComparator()) }

    /** The children of a category (the top level for null) by priority, read now on the calling thread. */
    fun listCategory(parentSeq: Int?): List<AssetCategory> {
        val syncRealm = Realm.getDefaultInstance()
        try {
            // copyFromRealm detaches the rows, so the returned objects remain usable after
            // syncRealm is closed in finally. A null parentSeq matches rows whose parentSeq is
            // null.
            return syncRealm.copyFromRealm(syncRealm.where(AssetCategoryRealm::class.java).equalTo("parentSeq", parentSeq).findAll())
                .map { it.toPOJO() }
                .sortedWith(AssetCategoryPriorityComparator())
        } finally {
            syncRealm.close()
        }
    }

    /**
     * exposedDefaultForPremiumContents becomes the defaultExposed filter, and null leaves that
     * filter out.
     */
    fun listAsset(
        categorySeq: Int,
        exposedDefaultForPremiumContents: Boolean? = null,
        aspectRatio: String? = null
    ): Observable<List<Asset>> = assets(realm.where(AssetRealm::class.java).equalTo("category.seq", categorySeq),
        exposedDefaultForPremiumContents, aspectRatio)

    fun listAssetByParentSeq(parentSeq: Int, aspectRatio: String? = null): Observable<List<Asset>> =
        assets(realm.where(AssetRealm::class.java).equalTo("category.parentSeq", parentSeq), null, aspectRatio)

    private fun assets(query: RealmQuery<AssetRealm>, defaultExposed: Boolean?, aspectRatio: String?): Observable<List<Asset>> {
        // The filters are added in place to the query the caller built, before it runs. Rows
        // flagged isServerDelete are always excluded, and defaultExposed is only filtered when a
        // value is given.
        query.equalTo("isServerDelete", false)
        defaultExposed?.let { query.equalTo("defaultExposed", it) }
        // scan emits its seed first, so subscribers receive an empty list before the first loaded
        // result is merged. Without an aspectRatio the merged list passes through unchanged.
        return query.findAllAsync().asChangesetObservable()
            .filter(IsLoadedValid)
            .scan(emptyList(), MergeAssetChanges)
            .let { assets -> aspectRatio?.let { assets.map(AspectRatioFilter(it)) } ?: assets }
    }

    /**
     * Only the first matching row is emitted on each change.
     */
    fun selectAsset(assetId: Int): Observable<Asset> =
        realm.where(AssetRealm::class.java).equalTo("assetId", assetId).findAllAsync().asChangesetObservable()
            .filter(IsLoadedValid)
            .map(FirstAssetSelector)

    fun clear() {
        // If no method has used the Realm, nothing is opened and nothing is closed.
        if (realmLazy.isInitialized()) realm.close()
    }
}
