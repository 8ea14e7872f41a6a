/*
 * Starts the app's third-party libraries in one pass. init runs the private setup steps in a fixed
 * order, with logging first. Each step only configures or starts its library, so later code relies
 * on init having run before it opens Realm, loads images through Fresco or uses Fragmentation.
 */
package com.obdeno.melchi.tv

import android.content.Context
import android.graphics.Bitmap
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.soloader.SoLoader
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.obdeno.melchi.tv.utils.static_util.RLogD
import io.realm.Realm
import io.realm.RealmConfiguration
import io.sentry.android.core.SentryAndroid
import me.yokeyword.fragmentation.Fragmentation
import net.danlew.android.joda.JodaTimeAndroid

object Library {

    fun init(context: Context) {

        logger()
        workManager(context)
        jodaTime(context)
        realm(context)
        fresco(context)
        fragmentation()
        litho(context)
        sentryAndroid(context)
    }

    private fun workManager(context: Context) {
    }

    private fun sentryAndroid(context: Context) {
        SentryAndroid.init(context) {

        }
    }

    private fun litho(context: Context) {
        // Loads the native libraries that Litho needs before any Litho component is built.
        SoLoader.init(context, true)
    }

    private fun fragmentation() {
        // Uses the bubble stack-view mode and turns debug off; exceptions reach the
        // handleException lambda and are logged with RLogD instead of being rethrown.
        Fragmentation.builder()
            .stackViewMode(Fragmentation.BUBBLE)
            .debug(false)
            .handleException { e -> RLogD("Fragmentation handleException: $e") }
            .install()
    }

    private fun fresco(context: Context) {
        // ARGB_8888 stores 4 bytes per pixel, so a 1000x1000 image decodes to 4,000,000 bytes;
        // downsampling lets Fresco decode large images at reduced size.
        val config = ImagePipelineConfig.newBuilder(context)
            .setBitmapsConfig(Bitmap.Config.ARGB_8888)
            .setDownsampleEnabled(true)
            .build()
        Fresco.initialize(context, config)
    }

    private fun realm(context: Context) {
        // Must be called from actual Android Application class before using Realm
        Realm.init(context)

        // With no options set, the builder gives Realm's default file and schema, and every later
        // Realm.getDefaultInstance() call opens this configuration.
        val realmConfig = RealmConfiguration.Builder().build()
        Realm.setDefaultConfiguration(realmConfig) // default
    }

    private fun logger() {
        // Logging is switched off entirely
        Logger.addLogAdapter(object : AndroidLogAdapter() {

            // Returning false for every priority and tag makes this adapter drop all Logger
            // output.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    private fun jodaTime(context: Context) {
        JodaTimeAndroid.init(context)
    }
}
