/*
 * Checks that observebleList hooks an ObservableArrayList to the RecyclerView's adapter, so that
 * the list's insertions and removals reach the adapter's data observers, recorded here as
 * +start,count and -start,count.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObservableListTest {
    @Test
    fun listInsertionsAndRemovalsReachTheAdapter() {
        val items = ObservableArrayList<String>()
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            // The count is read from the list itself, so it matches the list after every change.
            override fun getItemCount() = items.size
        }
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "-$positionStart,$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "~$positionStart,$itemCount" }
        })
        // The RecyclerView is built only to own the adapter and is never laid out.
        RecyclerView(RuntimeEnvironment.getApplication()).apply { this.adapter = adapter }.observebleList(items)

        items.add("a")
        items.addAll(listOf("b", "c"))
        // After a, b, c, removing index 1 takes out b, and clear then removes the two that are
        // left, z and c.
        items.removeAt(1)
        items[0] = "z"
        items.clear()

        // Changes are not forwarded (see observebleList).
        assertEquals(listOf("+0,1", "+1,2", "-1,1", "-0,2"), events)
    }
}
