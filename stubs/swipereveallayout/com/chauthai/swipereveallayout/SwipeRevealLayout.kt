// Small stand-in for the SwipeRevealLayout library, which no registry serves here. Own code with
// only what item_email and EmailListAdapter use.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds two children: the first (the delete view) lies beneath at the right edge, the second (the
 * main view) on top. A horizontal drag slides the main view left to reveal the first child.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var isOpened = false
        private set

    /** Set by ViewBinderHelper; called when this row opens. */
    internal var onOpen: ((SwipeRevealLayout) -> Unit)? = null

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startX = 0f
    private var dragging = false

    private val secondary get() = getChildAt(0)
    private val main get() = getChildAt(1)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        secondary.offsetLeftAndRight(width - paddingRight - secondary.right)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        track(ev)
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        track(ev)
        return true
    }

    private fun track(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; startX = main.translationX; dragging = false }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > slop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) main.translationX = (startX + ev.x - downX).coerceIn(-secondary.width.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (main.translationX < -secondary.width / 2f) open(true) else close(true)
            }
        }
    }

    fun open(animate: Boolean) {
        isOpened = true
        slide(-secondary.width.toFloat(), animate)
        onOpen?.invoke(this)
    }

    fun close(animate: Boolean) {
        isOpened = false
        slide(0f, animate)
    }

    private fun slide(x: Float, animate: Boolean) {
        main.animate().cancel()
        if (animate) main.animate().translationX(x).setDuration(200).start() else main.translationX = x
    }
}
