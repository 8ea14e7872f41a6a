/*
 * Shows either the terms of use or the privacy policy in a web view, choosing the header title and
 * the URL from showType once the binding is inflated. The back button and the system back action
 * both pop the fragment, and the click subscription is held in a disposable that
 * onDestroyOptionsMenu disposes.
 */
package com.obdeno.melchi.tv.ui.vedit.etc

import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FragmentMelchiEtcPolicyBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class TermsOfUseAndPrivatePolicyFragment(
    private val showType: Int = SHOW_TERMS_OF_USE
) : BaseFragment() {

    companion object {
        const val SHOW_TERMS_OF_USE = 0
        const val SHOW_PRIVATE_POLICY = 1
        const val SHOW_NOTICE = 2
    }

    override val b: FragmentMelchiEtcPolicyBinding by lazy {
        FragmentMelchiEtcPolicyBinding.inflate(requireContext().layoutInflater())
    }
    private val disposeable: CompositeDisposable = CompositeDisposable()

    override fun onInflateComplete() {
        b.includeCommonHeader.FragmentMelchiEtcNoticeHeaderTitle.text = getString(
            when (showType) {
                SHOW_TERMS_OF_USE -> R.string.terms_and_conditions
                else -> R.string.privacy_policy
            }
        )
        b.includeCommonHeader.bottomEtcCommonBackBtn
            .clicks()
            .throttleLatest(333L, TimeUnit.MILLISECONDS)
            .subscribe { pop() }
            .addTo(disposeable)

        b.fragmentMelchiEtcNoticeWebView.loadUrl(
            getString(
                when (showType) {
                    SHOW_TERMS_OF_USE -> R.string.agreements_url
                    else -> R.string.privacy_policy_url
                }
            )
        )
    }

    override fun onDestroyOptionsMenu() {
        disposeable.dispose()
        super.onDestroyOptionsMenu()
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }
}
