/*
 * Holds one of eight orientations, coded 1 to 8, as a mutable value that starts at TOP_LEFT. Flips
 * and quarter turns change it in place through fixed lookup tables. isShouldSwapWidthHeight reads
 * the current value, so it reflects every transform applied so far. Quarter turns toggle it and
 * flips leave it unchanged.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

class EncodedOrigin {
    var value: Types = Types.TOP_LEFT

    constructor()

    constructor(v: Int) {
        // Looks up the code among the enum entries. A code outside 1 to 8 matches no entry, so
        // first throws NoSuchElementException.
        value = Types.values().first { it.value == v };
    }

    enum class Types (val value: Int) {
        TOP_LEFT        (1),
        TOP_RIGHT       (2),
        BOTTOM_RIGHT    (3),
        BOTTOM_LEFT     (4),
        LEFT_TOP        (5),
        RIGHT_TOP       (6),
        RIGHT_BOTTOM    (7),
        LEFT_BOTTOM     (8);
    }

    /**
     * Relies on codes 5 to 8 being the last four entries. For example, LEFT_TOP (5) gives true and
     * BOTTOM_LEFT (4) gives false.
     */
    val isShouldSwapWidthHeight get(): Boolean {
        return value.value >= Types.LEFT_TOP.value;
    }

    /**
     * Each case swaps a pair, so two horizontal flips restore the starting value; flipVertical
     * behaves the same way.
     */
    fun flipHorizontal() {
        val v = value
        value = when(v) {
            Types.TOP_LEFT      -> Types.TOP_RIGHT
            Types.TOP_RIGHT     -> Types.TOP_LEFT
            Types.BOTTOM_RIGHT  -> Types.BOTTOM_LEFT
            Types.BOTTOM_LEFT   -> Types.BOTTOM_RIGHT
            Types.LEFT_TOP      -> Types.RIGHT_TOP
            Types.RIGHT_TOP     -> Types.LEFT_TOP
            Types.RIGHT_BOTTOM  -> Types.LEFT_BOTTOM
            Types.LEFT_BOTTOM   -> Types.RIGHT_BOTTOM
        }
    }

    fun flipVertical() {
        val v = value
        value = when(v) {
            Types.TOP_LEFT      -> Types.BOTTOM_LEFT
            Types.TOP_RIGHT     -> Types.BOTTOM_RIGHT
            Types.BOTTOM_RIGHT  -> Types.TOP_RIGHT
            Types.BOTTOM_LEFT   -> Types.TOP_LEFT
            Types.LEFT_TOP      -> Types.LEFT_BOTTOM
            Types.RIGHT_TOP     -> Types.RIGHT_BOTTOM
            Types.RIGHT_BOTTOM  -> Types.RIGHT_TOP
            Types.LEFT_BOTTOM   -> Types.LEFT_TOP
        }
    }

    fun rotateCCW() {
        val v = value
        value = when(v) {
            Types.TOP_LEFT      -> Types.LEFT_BOTTOM
            Types.TOP_RIGHT     -> Types.LEFT_TOP
            Types.BOTTOM_RIGHT  -> Types.RIGHT_TOP
            Types.BOTTOM_LEFT   -> Types.RIGHT_BOTTOM
            Types.LEFT_TOP      -> Types.BOTTOM_LEFT
            Types.RIGHT_TOP     -> Types.TOP_LEFT
            Types.RIGHT_BOTTOM  -> Types.TOP_RIGHT
            Types.LEFT_BOTTOM   -> Types.BOTTOM_RIGHT
        }
    }

    /**
     * Undoes rotateCCW. Four calls return to the start, as in TOP_LEFT, RIGHT_TOP, BOTTOM_RIGHT,
     * LEFT_BOTTOM, then TOP_LEFT.
     */
    fun rotateCW() {
        val v = value
        value = when(v) {
            Types.TOP_LEFT      -> Types.RIGHT_TOP
            Types.TOP_RIGHT     -> Types.RIGHT_BOTTOM
            Types.BOTTOM_RIGHT  -> Types.LEFT_BOTTOM
            Types.BOTTOM_LEFT   -> Types.LEFT_TOP
            Types.LEFT_TOP      -> Types.TOP_RIGHT
            Types.RIGHT_TOP     -> Types.BOTTOM_RIGHT
            Types.RIGHT_BOTTOM  -> Types.BOTTOM_LEFT
            Types.LEFT_BOTTOM   -> Types.TOP_LEFT
        }
    }
}
