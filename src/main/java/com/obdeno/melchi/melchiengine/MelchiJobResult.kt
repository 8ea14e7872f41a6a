/*
 * Models a finished job as one of two results sharing resultData. Success has complete true;
 * failure has complete false and can be thrown, since it extends Exception.
 */
package com.obdeno.melchi.melchiengine

/**
 * What a job ended with: resultCode is an ErrorType code (0 when every output was written) and
 * outputPaths the files written.
 */
data class MelchiJobResultData(val resultCode: Int, val outputPaths: List<String>)

/**
 * The result of addJobWithMultipleSource. A failed job is a MelchiJobFailure, which is also an
 * Exception carrying the reason.
 */
sealed interface MelchiJobResult {
    val complete: Boolean
    val resultData: MelchiJobResultData
}

class MelchiJobSuccess(override val resultData: MelchiJobResultData) : MelchiJobResult {
    override val complete = true
}

class MelchiJobFailure(override val resultData: MelchiJobResultData, message: String) :
    Exception(message), MelchiJobResult {
    override val complete = false
}
