/*
 * Turns pre-draw passes into visibility edges. On each pass the listener checks whether the
 * watched view is shown and has a visible rectangle on screen. The stored block runs only when
 * that check flips from hidden to shown.
 */
package com.belnerex.sdk.cubex

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a view from [setUp] to [cleanUp] and runs the block given to [setObserverScope] each time
 * the view comes on screen.
 */
class ViewObserver : VisibilityListener {
    private var observerScope: (() -> Unit)? = null
    private var watchedView: View? = null
    private var visible = false

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        watchedView?.let { view ->
            val shown = view.isShown && view.getGlobalVisibleRect(Rect())
            // Only a change fires a callback, so a view that stays on screen across many frames
            // runs the block once until it leaves and comes back.
            if (shown != visible) {
                visible = shown
                if (shown) onVisible() else onHidden()
            }
        }
        // Returning true lets every draw go ahead; the listener only observes.
        true
    }

    fun setObserverScope(block: () -> Unit) {
        observerScope = block
    }

    fun setUp(view: View) {
        watchedView = view
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    fun cleanUp(view: View) {
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        watchedView = null
    }

    override fun onVisible() {
        observerScope?.invoke()
    }

    override fun onHidden() {}
}
