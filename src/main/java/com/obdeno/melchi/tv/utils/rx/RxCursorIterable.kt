/*
 * Lets a Cursor be walked with a for loop. iterator() wraps the cursor in an iterator whose
 * hasNext advances it and whose next returns the same cursor, now on the current row. Calls must
 * therefore alternate, hasNext then next.
 */
package com.obdeno.melchi.tv.utils.rx

import android.database.Cursor

class RxCursorIterable(mIterableCursor: Cursor) : Iterable<Cursor> {
    private val mIterableCursor: Cursor

    override fun iterator(): Iterator<Cursor> {
        // Each call wraps the same cursor, so a second loop carries on from wherever the cursor
        // already stands instead of restarting.
        return RxCursorIterable.RxCursorIterator.Companion.from(mIterableCursor)
    }

    init {
        this.mIterableCursor = mIterableCursor
    }

    class RxCursorIterator(private val mCursor: Cursor) : Iterator<Cursor> {
        override fun hasNext(): Boolean {
            // This moves the cursor, so calling it twice in a row skips a row; it stops on a
            // closed cursor or past the last row.
            return !mCursor.isClosed && mCursor.moveToNext()
        }

        override fun next(): Cursor {
            // This returns the shared cursor, not a copy of the row, so read its columns before
            // the next hasNext call.
            return mCursor
        }

        companion object {
            fun from(cursor: Cursor): Iterator<Cursor> {
                return RxCursorIterator(cursor)
            }
        }
    }

    companion object {
        fun from(c: Cursor): RxCursorIterable {
            return RxCursorIterable(c)
        }
    }
}
