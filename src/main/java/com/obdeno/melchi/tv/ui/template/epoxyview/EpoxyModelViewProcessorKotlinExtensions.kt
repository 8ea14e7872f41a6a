/*
 * Kotlin DSL helpers that let an Epoxy controller build rows from a ModelCollector without
 * creating the generated model classes by hand. Each function makes a new generated model, runs
 * the caller's lambda on it through the builder interface, and then adds that one model to the
 * collector. Because the lambda runs inside apply before add, every property it sets is already on
 * the model when the collector receives it. The functions are inline, so the builder lambda is
 * compiled into the call site.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import com.airbnb.epoxy.ModelCollector

/**
 * For example, admobItem1 { id("ad") } makes an AdmobItem1Model_, sets its id in the lambda, then
 * adds it, so a controller's list gets one row per call.
 */
inline fun ModelCollector.admobItem1(modelInitializer: AdmobItem1ModelBuilder.() -> Unit) {
    add(AdmobItem1Model_().apply(modelInitializer))
}

inline fun ModelCollector.admobItem3(modelInitializer: AdmobItem3ModelBuilder.() -> Unit) {
    add(AdmobItem3Model_().apply(modelInitializer))
}

inline fun ModelCollector.admobItem4(modelInitializer: AdmobItem4ModelBuilder.() -> Unit) {
    add(AdmobItem4Model_().apply(modelInitializer))
}

inline fun ModelCollector.basicItem1(modelInitializer: BasicItem1ModelBuilder.() -> Unit) {
    add(BasicItem1Model_().apply(modelInitializer))
}

inline fun ModelCollector.basicItem2(modelInitializer: BasicItem2ModelBuilder.() -> Unit) {
    add(BasicItem2Model_().apply(modelInitializer))
}

inline fun ModelCollector.basicItem3(modelInitializer: BasicItem3ModelBuilder.() -> Unit) {
    add(BasicItem3Model_().apply(modelInitializer))
}

inline fun ModelCollector.basicItem4(modelInitializer: BasicItem4ModelBuilder.() -> Unit) {
    add(BasicItem4Model_().apply(modelInitializer))
}

/**
 * Works like the other helpers: each call adds one more model, so calling it twice adds two
 * empty-page rows.
 */
inline fun ModelCollector.emptyPageItem(modelInitializer: EmptyPageItemModelBuilder.() -> Unit) {
    add(EmptyPageItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.facebookAdItem1(modelInitializer: FacebookAdItem1ModelBuilder.() -> Unit) {
    add(FacebookAdItem1Model_().apply(modelInitializer))
}

inline fun ModelCollector.facebookAdItem3(modelInitializer: FacebookAdItem3ModelBuilder.() -> Unit) {
    add(FacebookAdItem3Model_().apply(modelInitializer))
}

inline fun ModelCollector.facebookAdItem4(modelInitializer: FacebookAdItem4ModelBuilder.() -> Unit) {
    add(FacebookAdItem4Model_().apply(modelInitializer))
}

inline fun ModelCollector.imageViewItem(modelInitializer: ImageViewItemModelBuilder.() -> Unit) {
    add(ImageViewItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.templateDetailItem(modelInitializer: TemplateDetailItemModelBuilder.() -> Unit) {
    add(TemplateDetailItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.templateListFeatureItem(modelInitializer: TemplateListFeatureItemModelBuilder.() -> Unit) {
    add(TemplateListFeatureItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.templateListFeaturePosition(modelInitializer: TemplateListFeaturePositionModelBuilder.() -> Unit) {
    add(TemplateListFeaturePositionModel_().apply(modelInitializer))
}

/**
 * The collector gets rows in the order these helpers are called, and that order sets the list's
 * item order.
 */
inline fun ModelCollector.templateListItem(modelInitializer: TemplateListItemModelBuilder.() -> Unit) {
    add(TemplateListItemModel_().apply(modelInitializer))
}
