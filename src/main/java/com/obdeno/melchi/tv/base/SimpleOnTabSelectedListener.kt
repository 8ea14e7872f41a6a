/*
 * Adapts TabLayout's listener so subclasses override a single method that receives the selected
 * tab's index, while unselect and reselect events are ignored.
 */
package com.obdeno.melchi.tv.base

import com.google.android.material.tabs.TabLayout

open class SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelected(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    open fun onTabSelected(position: Int) {}
}
