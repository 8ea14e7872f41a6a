/*
 * Maps a network response to its ListTemplateResult payload, so later operators in a reactive
 * chain work on the result alone.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.common.NetorkResponse

import io.reactivex.functions.Function

object ExtractTemplateResult : Function<NetorkResponse<ListTemplateResult>, ListTemplateResult> {
  override fun apply(it: NetorkResponse<ListTemplateResult>): ListTemplateResult {
    return it.data
  }
}
