/*
 * Extends Scroller with a Float start and with Parcelable. It writes start, distance and duration
 * as five ints and restores them by calling startScroll.
 */
package com.obdeno.melchi.tv.utils.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.widget.Scroller
import com.obdeno.melchi.tv.MelchiApplication

/**
 * A Scroller the editor state carries (Scrolling): it starts from the timeline's float position and survives a
 * Parcel as its start, distance and duration.
 */
class CustomScroller(context: Context) : Scroller(context), Parcelable {

    /**
     * Each Float is cut toward zero, so a start of 10.9 scrolls from 10.
     */
    fun startScroll(startX: Float, startY: Float, dx: Float, dy: Float, duration: Int = DEFAULT_DURATION) =
        startScroll(startX.toInt(), startY.toInt(), dx.toInt(), dy.toInt(), duration)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        intArrayOf(startX, startY, finalX - startX, finalY - startY, duration).forEach { dest.writeInt(it) }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<CustomScroller> {
        private const val DEFAULT_DURATION = 250

        override fun createFromParcel(source: Parcel) = CustomScroller(MelchiApplication.appContext).apply {
            // Reads in the order writeToParcel wrote. startScroll restarts the timing, so a
            // restored scroller runs its whole duration again. MelchiApplication.appContext must
            // already be set.
            startScroll(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<CustomScroller>(size)
    }
}
