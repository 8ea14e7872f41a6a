// Stands in for Fragmentation's (me.yokeyword.fragmentation) global setup: the builder keeps the
// stack view mode, debug flag and the handler for errors raised in fragment transactions.
package me.yokeyword.fragmentation

class Fragmentation private constructor(builder: FragmentationBuilder) {
    val mode = builder.mode
    val debug = builder.debug
    val handler = builder.handler

    fun interface ExceptionHandler {
        fun onException(e: Exception)
    }

    class FragmentationBuilder internal constructor() {
        internal var mode = NONE
        internal var debug = false
        internal var handler: ExceptionHandler? = null

        fun stackViewMode(mode: Int) = apply { this.mode = mode }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        /**
         * The handler is only kept here; the library calls it when certain fragment operations
         * fail.
         */
        fun handleException(handler: ExceptionHandler) = apply { this.handler = handler }
        fun install() = Fragmentation(this).also { instance = it }
    }

    companion object {
        const val NONE = 0
        const val BUBBLE = 2

        @Volatile
        private var instance: Fragmentation? = null

        @JvmStatic
        fun builder() = FragmentationBuilder()
    }
}
