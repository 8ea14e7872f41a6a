package com.obdeno.melchi.melchiengine;

/**
 * Build settings of the engine library.
 */
public final class BuildConfig {
    /**
     * The Android API level the engine is built for; 28 and above hand video frames over as
     * HardwareBuffers.
     */
    public static final int melchiEngineAPILevel = 28;
}
