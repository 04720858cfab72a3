/*
 * This is a BottomSheetBehavior whose touch interception can be switched off. While it is locked,
 * onInterceptTouchEvent returns false without consulting the base behaviour. lockBottomSheet and
 * unlockBottomSheet set and clear that flag, and it stays in effect until the other is called.
 */
package com.alsavia.ui.common.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ListingInfoBottomSheetBehaviour<V : View> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomSheetBehavior<V>(context, attrs) {

    private var locked = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!locked) super.onInterceptTouchEvent(parent, child, event) else false
    }

    fun lockBottomSheet() {
        locked = true
    }

    fun unlockBottomSheet() {
        locked = false
    }

}
