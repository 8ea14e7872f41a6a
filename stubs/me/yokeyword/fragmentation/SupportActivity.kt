// Stands in for Fragmentation's (me.yokeyword.fragmentation) SupportActivity: hosts the root
// SupportFragment and routes the back press to the top fragment before popping or finishing.
package me.yokeyword.fragmentation

import androidx.appcompat.app.AppCompatActivity

open class SupportActivity : AppCompatActivity() {

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) =
        supportFragmentManager.loadRoot(containerId, toFragment, false, null)

    override fun onBackPressed() = onBackPressedSupport()

    /** The top fragment handles the back press first; else the stack pops, and at its root the activity finishes. */
    open fun onBackPressedSupport() {
        if (supportFragmentManager.topSupport()?.onBackPressedSupport() == true) return
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }
}
