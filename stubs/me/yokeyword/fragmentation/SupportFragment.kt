// Stands in for Fragmentation's (me.yokeyword.fragmentation) SupportFragment: a fragment stack kept
// with real transactions on the FragmentManagers (start/pop on the one holding this fragment, in
// its container; loadRootFragment and friends on the child manager), tagged by class name, and
// onSupportVisible/Invisible as the fragment is resumed, paused, shown or hidden.
package me.yokeyword.fragmentation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

open class SupportFragment : Fragment(), ISupportFragment {
    private var supportVisible = false

    override fun onCreateFragmentAnimator(): FragmentAnimator = DefaultVerticalAnimator()

    override fun onSupportVisible() {}
    override fun onSupportInvisible() {}
    override fun isSupportVisible() = supportVisible

    /** Gives the back press to the top visible child first; false lets the host pop this fragment. */
    override fun onBackPressedSupport(): Boolean = childFragmentManager.topSupport()?.onBackPressedSupport() == true

    override fun onResume() {
        super.onResume()
        if (!isHidden && (parentFragment as? ISupportFragment)?.isSupportVisible() != false) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    private fun dispatchVisible(visible: Boolean) {
        if (supportVisible == visible) return
        supportVisible = visible
        if (visible) onSupportVisible() else onSupportInvisible()
        childFragmentManager.fragments.filterIsInstance<SupportFragment>()
            .filter { !it.isHidden && it.isResumed }.forEach { it.dispatchVisible(visible) }
    }

    fun start(toFragment: ISupportFragment) = start(toFragment, ISupportFragment.STANDARD)

    fun start(toFragment: ISupportFragment, launchMode: Int) =
        startIn(parentFragmentManager, id, toFragment, launchMode)

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        val fm = parentFragmentManager
        val containerId = id
        popTo(targetFragmentClass, includeTargetFragment)
        startIn(fm, containerId, toFragment, ISupportFragment.STANDARD)
    }

    fun pop() {
        parentFragmentManager.popBackStack()
    }

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) =
        parentFragmentManager.popTo(targetFragmentClass, includeTargetFragment)

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) = loadRootFragment(containerId, toFragment, true, false)

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, addToBackStack: Boolean, allowAnim: Boolean) =
        childFragmentManager.loadRoot(containerId, toFragment, addToBackStack, if (allowAnim) toFragment.onCreateFragmentAnimator() else null)

    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        val tx = childFragmentManager.beginTransaction()
        toFragments.forEachIndexed { i, f ->
            tx.add(containerId, f as Fragment, f.javaClass.name)
            if (i != showPosition) tx.hide(f)
        }
        tx.commitNowAllowingStateLoss()
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment?) {
        if (showFragment === hideFragment) return
        val tx = childFragmentManager.beginTransaction().show(showFragment as Fragment)
        hideFragment?.let { tx.hide(it as Fragment) }
        tx.commitAllowingStateLoss()
    }

    fun replaceFragment(toFragment: ISupportFragment, addToBackStack: Boolean) {
        val tag = toFragment.javaClass.name
        val tx = parentFragmentManager.beginTransaction().replace(id, toFragment as Fragment, tag)
        if (addToBackStack) tx.addToBackStack(tag)
        tx.commitAllowingStateLoss()
    }

    fun post(runnable: Runnable) {
        view?.post(runnable) ?: Handler(Looper.getMainLooper()).post(runnable)
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? = parentFragmentManager.find(fragmentClass)

    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? = childFragmentManager.find(fragmentClass)

    /** The fragment below this one in its manager's stack, or null at the bottom. */
    val preFragment: ISupportFragment?
        get() = parentFragmentManager.fragments.filterIsInstance<ISupportFragment>().let { list ->
            list.getOrNull(list.indexOf(this) - 1)
        }

    fun showSoftInput(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

internal fun FragmentManager.topSupport(): ISupportFragment? =
    fragments.lastOrNull { it is ISupportFragment && !it.isHidden && it.isAdded } as ISupportFragment?

internal fun <T> FragmentManager.find(fragmentClass: Class<T>): T? =
    fragments.lastOrNull { fragmentClass.isInstance(it) }?.let { fragmentClass.cast(it) }

/** Pops the fragments above the last [cls] fragment (and it too when [include]), a root one included. */
internal fun FragmentManager.popTo(cls: Class<*>, include: Boolean) {
    val flag = if (include) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
    if ((0 until backStackEntryCount).any { getBackStackEntryAt(it).name == cls.name }) {
        popBackStackImmediate(cls.name, flag)
        return
    }
    val root = find(cls) ?: return
    if (backStackEntryCount > 0) popBackStackImmediate(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    if (include) beginTransaction().remove(root as Fragment).commitNowAllowingStateLoss()
}

internal fun FragmentManager.loadRoot(containerId: Int, f: ISupportFragment, addToBackStack: Boolean, anim: FragmentAnimator?) {
    val tag = f.javaClass.name
    val tx = beginTransaction()
    anim?.let { tx.setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit) }
    tx.add(containerId, f as Fragment, tag)
    if (addToBackStack) tx.addToBackStack(tag)
    tx.commitAllowingStateLoss()
}

/** Adds [f] above the top fragment of [fm] in [containerId], following [launchMode]. */
internal fun startIn(fm: FragmentManager, containerId: Int, f: ISupportFragment, launchMode: Int) {
    val top = fm.topSupport()
    // A top fragment of the same class makes this return with nothing else done, unlike
    // Fragmentation, which hands the new fragment's arguments to the existing one's onNewBundle.
    if (launchMode == ISupportFragment.SINGLETOP && top != null && top.javaClass == f.javaClass) return
    // The stack is popped down to the existing instance and the new fragment is dropped, with no
    // onNewBundle call as Fragmentation makes.
    if (launchMode == ISupportFragment.SINGLETASK && fm.find(f.javaClass) != null) {
        fm.popTo(f.javaClass, false)
        return
    }
    val tag = f.javaClass.name
    val anim = f.onCreateFragmentAnimator()
    val tx = fm.beginTransaction().setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
    tx.add(containerId, f as Fragment, tag)
    top?.let { tx.hide(it as Fragment) }
    tx.addToBackStack(tag).commitAllowingStateLoss()
}
