/*
 * Extension properties that turn dp and sp values into pixels with TypedValue.applyDimension and
 * the application's display metrics. The Int forms round the float result toward zero, and the
 * Float forms keep the fraction.
 */
package com.telnobex.sq.extend

import android.util.TypedValue
import com.telnobex.sq.base.SQApplication

var Int.dp: Int
    get() = dpToPxRaw(toFloat()).toInt()
    set(value) {}

@Suppress("SpellCheckingInspection")
var Int.sp: Int
    get() = spToPxRaw(toFloat()).toInt()
    set(value) {}

var Float.dp: Float
    get() = dpToPxRaw(this)
    set(value) {}

private fun dpToPxRaw(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        SQApplication.getAppContext().resources.displayMetrics
    )
}

@Suppress("SpellCheckingInspection")
var Float.sp: Float
    get() = spToPxRaw(this)
    set(value) {}

private fun spToPxRaw(sp: Float): Float {
    // The sp unit also scales by the user's font-size setting, so the result can differ from dp at
    // the same density.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        SQApplication.getAppContext().resources.displayMetrics
    )
}
