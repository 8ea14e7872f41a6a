/*
 * Shows one template category as a vertically scrolling Epoxy list. The list holds a paged
 * carousel of featured templates, a position indicator for the featured item in view, and the
 * regular templates with native ads placed at indexed slots. The view model is asked to load in
 * onCreate; once the binding is inflated, initUI subscribes to its state, so every state change
 * rebuilds all models. Carousel visibility callbacks set the selected featured template in the
 * view model, which then redraws the indicator. Clicks hand a copy of the current state, with
 * selectedTemplateId set, to the parent TemplateListMainFragment, so this fragment must be hosted
 * by that type.
 */
package com.obdeno.melchi.tv.ui.template

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.carousel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateListFragmentBinding
import com.obdeno.melchi.tv.model.data.template.TemplateCategory
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.epoxyview.TemplateListFeatureItemModel_
import com.obdeno.melchi.tv.ui.template.epoxyview.admobItem1
import com.obdeno.melchi.tv.ui.template.epoxyview.basicItem4
import com.obdeno.melchi.tv.ui.template.epoxyview.emptyPageItem
import com.obdeno.melchi.tv.ui.template.epoxyview.templateListFeaturePosition
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.getFormatUSNumber
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.AdPlatformType
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.viewmodel.template.TemplateListViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs2
import com.obdeno.melchi.tv.viewmodel.template.state.ViewType
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment

class TemplateListFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each list instance has its own loading state and featured
     * selection.
     */
    private val templateListViewModel: TemplateListViewModel by fragmentViewModel()
    /**
     * Read from the arguments bundle built by newInstance; its category id goes into the
     * carousel's model id.
     */
    private val templateListStateArgs: TemplateListStateArgs by args()

    /**
     * Inflated on first access with requireContext(), so it must not be touched before the
     * fragment is attached.
     */
    override val b by lazy {
        TemplateListFragmentBinding.inflate(requireContext().layoutInflater())
    }

    companion object {
        fun newInstance(templateListStateArgs: TemplateListStateArgs) = TemplateListFragment().apply {
            // The key is the one the Mavericks args() delegate reads, so templateListStateArgs
            // resolves to this object; TemplateListStateArgs must be storable in a Bundle.
            arguments = bundleOf("mavericks:arg" to templateListStateArgs)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists; the subscription in initUI later renders whatever
        // state has arrived by then.
        templateListViewModel.listingTemplateAndFeature()
    }

    override fun onInflateComplete() {
        super.onInflateComplete()
        initUI()
    }


    private fun initUI() {
        // This factory is global, so every Epoxy Carousel built afterwards, not only the one here,
        // snaps one page at a time.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper {
                return PagerSnapHelper()
            }
        })

        val recyclerView: RecyclerView = b.rvTemplateList
        val visibilityTracker = EpoxyVisibilityTracker()
        // Without the tracker attached, the onVisibilityChanged callbacks on the carousel items
        // would never fire, and the featured selection would not follow swipes.
        visibilityTracker.attach(recyclerView)
        recyclerView.setHasFixedSize(true)
        val verticalLayoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = verticalLayoutManager

        // Runs on each state emission; withModels rebuilds the full model list, and Epoxy diffs it
        // against the previous list by model id.
        templateListViewModel.subscribe {
            b.rvTemplateList.withModels {
                DLogD("templateListViewModelstart1 ")
                val cat = it.templateCategory
                // A bookmark category with no templates shows only the empty page; the return
                // below skips the carousel, the indicator and the list.
                if (cat?.isMyBookMarking == true && it.listTemplate.isEmpty()) {
                    emptyPageItem {
                        id("emptyPageBookmark")
                        imgRes(R.drawable.empty_image_2)
                        description(R.string.empty_bookmark_description)
                        actionText(R.string.go_to_view_video)
                        // The grandparent is cast to SupportFragment and opens the detail screen
                        // for all bookmarked templates in SINGLETASK launch mode.
                        actionClick { _ ->
                            (this@TemplateListFragment.parentFragment?.parentFragment as SupportFragment).start(
                                TemplateDetailFragment.newInstance(
                                    TemplateListStateArgs2(
                                        templateCategory = TemplateCategory(
                                            categoryId = "all",
                                            isMyBookMarking = true
                                        ),
                                        viewType = ViewType.DETAIL
                                    )
                                ),
                                ISupportFragment.SINGLETASK
                            )
                        }
                    }
                    return@withModels
                }


                carousel {
                    id("carousel_templatelist ${templateListStateArgs.templateCategory?.categoryId}")
                    // With one full-width view per screen and the pager snap helper, only one
                    // featured item sits fully in view after a swipe.
                    numViewsToShowOnScreen(1F)
                    // Each featured model reports its visible width, and above 80 percent it
                    // becomes the selected featured template. Two full-width items cannot both
                    // pass 80 percent, so a split of 85 and 15 selects only the first.
                    models(
                        it.listFeaturedTemplate.mapIndexed { _, b ->
                            TemplateListFeatureItemModel_()
                                .id("carousel_templatelist_item ${b.categoryId}_${b.templateId}")
                                .templateId(b.templateId.intern())
                                .imgThumbnail(b.appListThumbnail?.downloadURI?.intern())
                                .templateName(b.templateName.intern())
                                .clickListener { _ ->
                                    (this@TemplateListFragment.parentFragment as TemplateListMainFragment).goDetail(
                                        withState(templateListViewModel) {
                                            // withState returns this copy without storing it in
                                            // the view model; only the detail navigation receives
                                            // the chosen templateId.
                                            it.copy(selectedTemplateId = b.templateId)
                                        }
                                    )
                                }
                                .onVisibilityChanged { model, _, _, percentVisibleWidth, _, _ ->
                                    if (percentVisibleWidth > 80F) templateListViewModel.selectFeaturedTemplate(
                                        model.templateId()
                                    )
                                }
                        }
                    )
                }
                // The indicator is left out when there are no featured templates, since there
                // would be no selection and the length would read 0.
                if (it.listFeaturedTemplate.isNotEmpty()) {
                    templateListFeaturePosition {
                        id("templateListFeaturePosition ${it.templateCategory?.categoryId}")
                        templateName(it.selectedFeaturedTemplate()?.templateName?.intern())
                        // selectedFeaturedPosition is zero-based, so index 0 shows as "1" beside a
                        // length such as "5"; a null position passes null.
                        currentPosition(it.selectedFeaturedPosition?.plus(1)?.toString())
                        length(it.listFeaturedTemplate.size.toString())
                        clickListener { _ ->
                            (this@TemplateListFragment.parentFragment as TemplateListMainFragment).goDetail(
                                withState(templateListViewModel) {
                                    // Reads the featured item selected at click time rather than
                                    // one captured at build time, so the click follows the latest
                                    // swipe; with no selection the templateId is null.
                                    val selectedTemplate = it.selectedFeaturedTemplate()
                                    it.copy(selectedTemplateId = selectedTemplate?.templateId)
                                }
                            )
                        }
                    }
                }
                // Ads are looked up by template index, so an ad stored under key 2 is placed
                // directly before the third template. Only ADMOB ads get a model; other platforms
                // add nothing.
                it.listTemplate.forEachIndexed { index, b ->
                    templateListViewModel.mapManagedNativeAd[index]?.let { nativeAd ->
                        when (nativeAd.adPlatformType) {
                            AdPlatformType.ADMOB -> admobItem1 {
                                // The id comes from the ad object's hash, so replacing the ad
                                // object at an index produces a new model id.
                                id("templateList_ad${nativeAd.hashCode()}")
                                nativeAd(nativeAd)
                            }
                            else -> {

                            }
                        }
                    }
                    basicItem4 {
                        id("templateList ${b.categoryId}_${b.templateId}")
                        // subTitle is a pair. The first part is the formatted duration, or null
                        // when duration is null or not positive; the second is the encode count
                        // followed by the making string.
                        title(b.templateName.intern())
                        // duration is in seconds; the formatter takes microseconds (x 1000 showed 3 s as 00:00)
                        subTitle(
                            b.duration?.takeIf { it > 0 }
                                ?.let { (it.toLong() * 1000_000).getFormatPepleKnowTime() } to "${b.countEncoded.getFormatUSNumber()} ${
                                context?.getString(
                                    R.string.making
                                )
                            }"
                        )
                        imgThumbnail(b.appListThumbnail?.downloadURI)
                        click { _ ->
                            (this@TemplateListFragment.parentFragment as TemplateListMainFragment).goDetail(
                                withState(templateListViewModel) {
                                    // Each row opens detail for its own templateId, using the same
                                    // copy-and-hand-off as the carousel items.
                                    it.copy(selectedTemplateId = b.templateId)
                                }
                            )
                        }

                    }


                }
                // Marks the end of one model build, matching the start log above, so the two lines
                // bracket each rebuild in the logs.
                DLogD("templateListViewModelstart2 ")
            }
        }
    }

    /**
     * Opens detail for the first regular template. first() throws NoSuchElementException when
     * listTemplate is empty, so this may only be called after templates have loaded.
     */
    fun goFirstDetail() {
        (this@TemplateListFragment.parentFragment as TemplateListMainFragment).goDetail(
            withState(templateListViewModel) {
                it.copy(selectedTemplateId = it.listTemplate.first().templateId)
            }
        )
    }
}
