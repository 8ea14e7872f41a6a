// Stands in for RxPermissions (com.tbruyelle.rxpermissions2): asks for runtime permissions through a
// headless fragment and emits one Boolean, true only when every permission is granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            Observable.just(true)
        } else {
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG) as? RxPermissionsFragment
                ?: RxPermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
            fragment.request(arrayOf(*permissions))
        }
    }

    class RxPermissionsFragment : Fragment() {
        /**
         * One subject serves every pending request, so the first result answers them all, where
         * the library keeps a subject for each permission.
         */
        private val results = PublishSubject.create<Boolean>()

        internal fun request(permissions: Array<String>): Observable<Boolean> =
            results.take(1).doOnSubscribe { requestPermissions(permissions, REQUEST_CODE) }

        @Suppress("OverridingDeprecatedMember")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
