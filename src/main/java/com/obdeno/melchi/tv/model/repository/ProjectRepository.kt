/*
 * Keeps video-editor and template-making project states as ProjectDataRealm rows in the default
 * Realm, with each state stored as Moshi JSON. listProject streams the saved rows as plain
 * objects. The other methods pass their input through transactionRealm with the shared mainRealm.
 * That instance is opened when the repository is built and closed by clear(), so clear() must be
 * the last call.
 */
package com.obdeno.melchi.tv.model.repository

import android.content.Context
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.common.json_adapter.DateTimeJsonAdapter
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.project.ProjectDataRealm
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingStateJsonAdapter
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import org.joda.time.DateTime

class ProjectRepository constructor(val context:Context) {
    /**
     * One default Realm instance serves every method of this repository. Realm instances work only
     * on the thread that opened them.
     */
    private val mainRealm = Realm.getDefaultInstance()

    /**
     * Emits the full project list, newest modifiedDate first, again each time the stored rows
     * change.
     */
    fun listProject(): Observable<List<IProjectData>> {
        // findAllAsync first emits an unloaded result, which the isLoaded filter drops. freeze()
        // takes an immutable snapshot that can cross to the io thread, where toPOJO runs.
        return mainRealm
            .where(ProjectDataRealm::class.java)
            .findAllAsync()
            .sort("modifiedDate", Sort.DESCENDING)
            .asChangesetObservable()
            .filter { it.collection != null }
            .map { it.collection }
            .filter { it.isLoaded && it.isValid }
            .map { it.freeze() }
            .observeOn(Schedulers.io())
            .map { templateCategoryRealm ->
                templateCategoryRealm.map { it.toPOJO() }
            }
    }

    /**
     * Removes every row whose projectId matches. An id with no rows deletes nothing.
     */
    fun deleteProject(projectId: String): Observable<Boolean> {
        return Observable
            .fromCallable { projectId }
            .observeOn(AndroidSchedulers.mainThread())
            .transactionRealm(mainRealm) { realm, projectId ->
                realm
                    .where(ProjectDataRealm::class.java)
                    .equalTo("projectId", projectId)
                    .findAll()
                    .deleteAllFromRealm()
            }
    }

    // Emits the updated project if it already existed, otherwise Unit after inserting a new one.
    fun updateProject(iProjectData: IProjectData): Observable<Any> {
        // The Moshi instance is rebuilt on each call. LayerType names it does not know decode to
        // CaptionContainer instead of failing.
        return Observable
            .fromCallable { iProjectData }
            .transactionRealm(mainRealm) { realm, projectData ->
                val moshi = Moshi.Builder()
                    .add(DateTimeJsonAdapter())
                    .add(
                        LayerType::class.java,
                        EnumJsonAdapter.create(LayerType::class.java)
                            .withUnknownFallback(LayerType.CaptionContainer)
                    )
                    .build()

                realm
                    .where(ProjectDataRealm::class.java)
                    .equalTo("projectId", projectData.projectId)
                    .findFirst()
                    ?.apply {
                        // One timestamp feeds both the JSON copy and the modifiedDate column, so
                        // the two stay equal.
                        val millis = DateTime().millis
                        // If projectData is neither type, dataJson stays as it was, but
                        // modifiedDate is still bumped.
                        when(projectData) {
                            is EditorState -> {
                                dataJson = EditorStateJsonAdapter(moshi)
                                    .toJson(projectData.copy(modifiedDate = millis))
                            }
                            is TemplateMakingState -> {
                                dataJson = TemplateMakingStateJsonAdapter(moshi)
                                    .toJson(projectData.copy(modifiedDate = millis))
                            }
                        }
                        modifiedDate = millis
                        // Writes the changed managed row back. Its non-null result skips the
                        // insert branch below.
                        realm.insertOrUpdate(this)
                    }
                    ?: when (projectData) {
                        is EditorState -> {
                            // A new row takes the state unchanged, with no fresh modifiedDate. The
                            // second argument is 0 here and 1 in the template branch. A null
                            // projectId throws at !!.
                            ProjectDataRealm(
                                projectData.projectId!!,
                                0,
                                EditorStateJsonAdapter(moshi).toJson(projectData)
                            )
                        }
                        else -> {
                            // Any state that is not an EditorState is cast to TemplateMakingState,
                            // and other types throw ClassCastException.
                            ProjectDataRealm(
                                projectData.projectId!!,
                                1,
                                TemplateMakingStateJsonAdapter(moshi).toJson(projectData as TemplateMakingState)
                            )
                        }
                    }.let { realm.insertOrUpdate(it) }
            }
    }

    /**
     * Builds the title that a new project gets by default.
     */
    fun getDefaultProjectTitle(iProjectData: IProjectData): Observable<String> {
        return Observable
            .fromCallable { iProjectData }
            .observeOn(AndroidSchedulers.mainThread())
            .transactionRealm(mainRealm) { realm, projectData ->
                when (projectData) {
                    is EditorState -> {
                        // Counts rows of both project kinds. For example, 3 saved projects give
                        // the format argument 4.
                        context.getString(
                            R.string.make_nth_video,
                            realm.where(ProjectDataRealm::class.java).count() + 1
                        )
                    }
                    else -> {
                        realm.where(TemplateRealm::class.java)
                            .equalTo("templateId", (projectData as TemplateMakingState).template.templateId)
                            .findFirst()
                            ?.apply {
                                // Raises the stored template counter on every call, so two calls
                                // give "#n" and then "#n+1".
                                countMyProject++
                            }.let {
                                "${it?.templateName} #${it?.countMyProject}"
                            }
                    }
                }
            }
    }

    /**
     * Closes mainRealm. No other method may be called after this.
     */
    fun clear(){
        mainRealm.close()
    }
}
