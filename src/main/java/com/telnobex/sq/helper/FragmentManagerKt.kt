/*
 * Extension helpers that add a fragment as a new back-stack entry and pop entries.
 */
package com.telnobex.sq.helper

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * When the count is one or zero, this returns false and pops nothing, so the last entry stays.
 */
fun FragmentManager.popBackStackIfMultiple(): Boolean {
    return if (backStackEntryCount > 1) {
        popBackStackImmediate()
        true
    } else false
}

fun FragmentManager.addFragment(fragment: Fragment, @IdRes layoutId: Int) {
    beginTransaction().add(layoutId, fragment, fragment.tag).addToBackStack(fragment.tag)
        .commitAllowingStateLoss()
}
