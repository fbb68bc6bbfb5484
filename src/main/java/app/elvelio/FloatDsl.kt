/*
 * Gathers optional callbacks for a floating view through a Kotlin builder DSL: configure runs the
 * caller's block on a fresh FloatBuilder, whose setters each store one lambda in a matching
 * nullable field. Nothing here invokes the callbacks, and any not set stay null.
 */
package app.elvelio

import com.didi.elvelio.FloatView

class FloatDsl {

    /**
     * Uninitialized until configure runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: FloatBuilder

    /** Builds a new [FloatBuilder] with the given block and stores it as [builder]. */
    fun configure(builder: FloatBuilder.() -> Unit) {
        val floatBuilder = FloatBuilder()
        floatBuilder.builder()
        // Assigned only after the block finishes, so a block that throws leaves any earlier
        // builder in place.
        this.builder = floatBuilder
    }

    /**
     * Inner, so each instance keeps a reference to its enclosing FloatDsl.
     */
    inner class FloatBuilder {

        internal var drag: ((FloatView?) -> Unit)? = null
        internal var beforeDismiss: ((FloatView?) -> Unit)? = null
        internal var dragEnd: ((FloatView?) -> Unit)? = null
        internal var hide: ((FloatView?) -> Unit)? = null
        internal var show: ((FloatView?) -> Unit)? = null
        internal var createdResult: ((Boolean, String) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var touchDown: ((FloatView?) -> Unit)? = null

        /**
         * Each setter overwrites any earlier lambda, so the last call for a callback wins.
         */
        fun dragEnd(action: (FloatView?) -> Unit) {
            dragEnd = action
        }

        fun hide(action: (FloatView?) -> Unit) {
            hide = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }

        fun show(action: (FloatView?) -> Unit) {
            show = action
        }

        fun createdResult(action: (Boolean, String) -> Unit) {
            createdResult = action
        }

        fun touchDown(action: (FloatView?) -> Unit) {
            touchDown = action
        }

        fun beforeDismiss(action: (FloatView?) -> Unit) {
            beforeDismiss = action
        }

        fun drag(action: (FloatView?) -> Unit) {
            drag = action
        }
    }
}
