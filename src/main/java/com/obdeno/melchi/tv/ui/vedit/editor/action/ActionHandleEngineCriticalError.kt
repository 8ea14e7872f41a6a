/*
 * Field-free ActionVideoEdit subclass with no payload; only its class sets it apart.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionHandleEngineCriticalError : ActionVideoEdit()
