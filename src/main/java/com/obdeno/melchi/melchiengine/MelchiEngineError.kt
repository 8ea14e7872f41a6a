/*
 * Defines what the error listener receives. The native type code picks the class, and code 1 gets
 * its own subclass that also exposes reason.
 */
package com.obdeno.melchi.melchiengine

/**
 * Error type of a failure while the engine sets up its rendering (EGL) context or surface.
 */
const val MelchiEngineInitializeFailure = 1

/**
 * A failure of the engine itself (not of a message's content, which comes back in the reply's
 * errorType).
 */
open class MelchiEngineError(private val type: Int, message: String) : Throwable(message) {
    /**
     * Returns the code given at construction, which onError took from the native side.
     */
    fun type(): Int = type
}

class MelchiEngineInitializeFailureError(val reason: String) :
    MelchiEngineError(MelchiEngineInitializeFailure, reason)
