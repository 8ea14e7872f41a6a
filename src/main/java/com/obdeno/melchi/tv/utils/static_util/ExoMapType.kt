/*
 * Integer codes exoplayerPauseOrRelease matches to pick pause, release or resume.
 */
package com.obdeno.melchi.tv.utils.static_util

enum class ExoMapType(val type: Int) {
	PAUSE(1),
	RELEASE(2),
	RESUME(3);
}
