// Stands in for Fragmentation's (me.yokeyword.fragmentation) ISupportFragment: launch modes and the
// visibility/back callbacks of a fragment in a support stack.
package me.yokeyword.fragmentation

import me.yokeyword.fragmentation.anim.FragmentAnimator

interface ISupportFragment {
    fun onSupportVisible()
    fun onSupportInvisible()
    fun isSupportVisible(): Boolean
    fun onBackPressedSupport(): Boolean
    fun onCreateFragmentAnimator(): FragmentAnimator

    companion object {
        const val STANDARD = 0
        const val SINGLETOP = 1
        const val SINGLETASK = 2
    }
}
