package com.obdeno.melchi.tv.model.repository

/**
 * URL 상수 정의
 */
object BaseUrl {

    /**
     * Maps each server type to its asset API host. All hosts use port 8871.
     */
    private val MAP_ASSET_API_URL = mapOf(
        SERVER_TYPE.KO_REAL to "https://api.backend.example:8871",
        SERVER_TYPE.KO_DEV to "https://apiinner.backend.example:8871",
        SERVER_TYPE.US_IN to "https://astgwt.backend.example:8871",
        SERVER_TYPE.GLOBAL to "https://ops.backend.example:8871"
    )

    /**
     * The same host as the KO_REAL entry. The setting melchi.api.url (system property, or the MELCHI_API_URL
     * environment variable) points the app at another server instead, such as the local stand-in in stubs/.
     */
    val baseApiURL get() = System.getProperty("melchi.api.url") ?: System.getenv("MELCHI_API_URL") ?: "https://api.backend.example:8871"
}
