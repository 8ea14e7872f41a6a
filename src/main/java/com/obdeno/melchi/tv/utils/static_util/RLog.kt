package com.obdeno.melchi.tv.utils.static_util

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

const val RLOG_TAG = "alskaejr"

// 로깅 비활성화 상태 (아무 동작 없음)
fun RLogD(str: String) {
}

// 로깅 비활성화 상태 (아무 동작 없음)
fun DLogD(str: String) {
}

// 엔진영역 로깅, 현재 비활성화 상태 (아무 동작 없음)
fun engineLogD(tag: String, str: String) {
}

fun buildLogMsg(msg: String): String {
    // Index 3 skips getStackTrace, this function and its direct caller, so the tag names the
    // caller's caller.
    val ste = Thread.currentThread().stackTrace[3]
    RLogD("ste.fileName: " + ste.fileName)
    RLogD("ste.methodName: " + ste.methodName)
    return "[" + ste.fileName.replace(".java", "") + "::" + ste.methodName + "]" + msg
}


fun addBreadcrumbAndLogError(breadCrumbCategory: String, msg: String) {
    addBreadcrumbAndLog(breadCrumbCategory, msg, SentryLevel.ERROR)
}

/**
 * Breadcrumbs are not sent alone; Sentry attaches them to later captured events.
 */
fun addBreadcrumbAndLog(breadCrumbCategory: String, msg: String, msgLevel: SentryLevel) {
    val breadCrumb: Breadcrumb = Breadcrumb()
    breadCrumb.setCategory(breadCrumbCategory)
    breadCrumb.setMessage(msg)
    breadCrumb.setLevel(msgLevel)
    Sentry.addBreadcrumb(breadCrumb)
}

// 로깅 비활성화 상태 (아무 동작 없음)
fun DLogE(str: String) {
}

// 로깅 비활성화 상태 (아무 동작 없음)
fun DLogI(str: String) {
}
