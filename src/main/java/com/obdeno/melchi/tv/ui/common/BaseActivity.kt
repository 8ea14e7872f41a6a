package com.obdeno.melchi.tv.ui.common

import me.yokeyword.fragmentation.SupportActivity

/**
 * The app's one activity base: a Fragmentation host whose root fragment is loaded with loadRootFragment.
 */
abstract class BaseActivity : SupportActivity()
