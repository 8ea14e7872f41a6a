/*
 * Three kinds an AnimationPreset can carry: IN, OUT or LOOP.
 */
package com.obdeno.melchi.tv.model.data.veditor

enum class AnimationPresetType {
    IN, OUT, LOOP
}
