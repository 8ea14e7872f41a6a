/*
 * Entry screen that applies the theme, asks for storage and phone-state permissions, and shows
 * either the main or the introduction fragment depending on a saved preference. If every
 * permission is granted, a media scan starts through MediaRepository. That subscription is held in
 * the activity's CompositeDisposable and disposed in onDestroy. Glide's memory cache follows the
 * system's low-memory callbacks, and activity results are passed on to the fragments.
 */
package com.obdeno.melchi.tv.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.bumptech.glide.Glide
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.repository.MediaRepository
import com.obdeno.melchi.tv.ui.common.BaseActivity
import com.obdeno.melchi.tv.ui.etc.IntroduceFragment
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class MainActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView so the layout is inflated with it.
        setTheme(R.style.NewAppTheme)
        setContentView(R.layout.main_activity)

        initMelchiApi()
        // initUI does not depend on the permission result and runs right after the request is
        // subscribed.
        permissionCheck()
        initUI()
    }

    private fun initUI() {
        // The isSeeGuide preference picks the root fragment: true loads MainFragment, anything
        // else shows IntroduceFragment.
        if (this.getPrefBoolean("isSeeGuide")) {

            val fragment = MainFragment.newInstance()
            loadRootFragment(R.id.container_fragment, fragment)

        } else {

            val fragment = IntroduceFragment.newInstance(false)
            loadRootFragment(R.id.container_fragment, fragment)

        }
    }



    private fun permissionCheck() {

        RxPermissions(this).run {

            // ACCESS_MEDIA_LOCATION exists only from API 29 (Q), so it is added to the request
            // only on those versions.
            val next = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                request(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_MEDIA_LOCATION"
                )

            } else {

                request(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE"
                )

            }

            // RxPermissions emits one Boolean that is true only when every listed permission is
            // granted. Any denial shows the toast instead of scanning. run returns this
            // subscription's Disposable, which addTo registers.
            next.subscribe { granted ->
                if (granted) {
                    MediaRepository(this@MainActivity).audiosSacnner()
                } else {
                    ToastUtil.pop(R.string.cannot_service_permission_denied, 30f)
                }
            }

        }.addTo(disposables)

    }

    override fun onDestroy() {

        // Disposing before super cancels a pending permission subscription, so its callback cannot
        // run against a destroyed activity.
        disposables.dispose()
        super.onDestroy()

    }

    /**
     * Both memory callbacks hand the pressure to Glide so its in-memory image cache shrinks or
     * empties.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    private fun initMelchiApi() {
    }

    data class temp(val a: Int? = null, val b: Int? = null)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DLogD("onActivityResult2 $requestCode $resultCode ${data?.extras}")
        /**
         * Results go to each fragment currently in supportFragmentManager. Child fragments receive
         * them only if their parent passes them on.
         */
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }


}
