/*
 * Keeps a straight-line history of states in listState, with currentIndex marking the active one.
 * done adds a state and drops everything after the current entry. undo and redo only move the
 * index and emit the entry they reach on undoRedoStateChange. One snapshot can be saved and later
 * pushed into the history with loadSnapshot.
 */
package com.obdeno.melchi.tv.utils.rx

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.locks.ReentrantLock

class UndoRedoManager<T : Any>(var listState: MutableList<T> = mutableListOf()) {
    private lateinit var snapshotState: T
    val undoRedoStateChange = PublishSubject.create<T>()
    private var currentIndex = -1
    private val lock = ReentrantLock()

    fun clear() {
        listState.clear()
        // Setting the index to -1 makes the next done store its state at index 0.
        currentIndex = -1
    }

    fun done(state: T): T {
        return synchronized(lock) {
            currentIndex++
            val newList = listState.filterIndexed { index, _ -> index < currentIndex }
            listState.clear()
            listState.addAll(newList)
            // Add Current state
            listState.add(state)
            state
        }
    }

    fun undo(undoNum: Int = 1) {
        val newIndex = currentIndex - undoNum
        // An undo that would go below the oldest entry does nothing; e.g. at index 2, undo(3)
        // leaves everything unchanged.
        if (newIndex < 0) return
        currentIndex = newIndex
        undoRedoStateChange.onNext(listState[currentIndex])
    }

    fun redo(undoNum: Int = 1) {
        // A redo that would pass the newest entry is ignored.
        if (currentIndex + undoNum >= listState.size) return
        currentIndex += undoNum
        undoRedoStateChange.onNext(listState[currentIndex])
    }

    fun saveSnapshot(state: T): T {
        snapshotState = state
        return state
    }

    fun loadSnapshot(state: T) {
        // saveSnapshot must run first, since reading the unset lateinit field throws.
        if (snapshotState == state) return
        done(snapshotState)
        undoRedoStateChange.onNext(listState[currentIndex])
    }

    fun isUndoPossible(): Boolean {
        return currentIndex > 0
    }

    fun isRedoPossible(): Boolean {
        return listState.size > 1 && currentIndex < listState.size - 1
    }
}
