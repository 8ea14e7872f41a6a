// Stands in for Fragmentation's (me.yokeyword.fragmentation) fragment animators: the enter/exit
// animations a SupportFragment's transactions use (framework animations here; 0 = none).
package me.yokeyword.fragmentation.anim

open class FragmentAnimator(
    val enter: Int = 0,
    val exit: Int = 0,
    val popEnter: Int = 0,
    val popExit: Int = 0
)

class DefaultNoAnimator : FragmentAnimator()

class DefaultHorizontalAnimator : FragmentAnimator(
    android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right
)

/**
 * Framework fades stand in here for the library's vertical animator, which slides fragments up and
 * down.
 */
class DefaultVerticalAnimator : FragmentAnimator(
    android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
)
