/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary;

public class ProcessedVideoData_$$ExternalSynthetic0 {

    public ProcessedVideoData_$$ExternalSynthetic0() {
    }
}
