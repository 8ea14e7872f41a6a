/*
 * Predicate that matches any Template whose templateId equals that of the template captured at
 * construction.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template

import java.util.function.Predicate

class MatchTemplateId(private val templateRealm: Template) : Predicate<Template> {
	override fun test(it: Template): Boolean {
		return it.templateId == templateRealm.templateId
	}
}
