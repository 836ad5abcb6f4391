/*
 * Permission helpers. One checks at once that every given permission is granted. Two others ask
 * for permissions through RxPermissions, from a Fragment or a FragmentActivity, and report the
 * combined result to optional callbacks.
 */
package com.telnobex.sq.extend

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 传入Context,全参数权限是否已经全部拥有
 *
 * @param perms 权限Array
 */
@Suppress("DEPRECATION")
fun Context.hasPermissions(vararg perms: String): Boolean {
    // Below API 23 permissions are granted at install time, so the check returns true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

    // Stops at the first permission not granted. With no permissions passed, the loop is skipped
    // and the result is true.
    for (permission in perms) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}

fun Fragment.requestPermissionsFromFragment(
    vararg permission: String,
    allPermGrantedCallback: (() -> Unit)? = null,
    anyPermDeniedCallback: ((permissions: Array<out String>) -> Unit)? = null
){
    // request emits one combined boolean, which is true only if every requested permission was
    // granted.
    RxPermissions(this)
        .request(*permission)
        .subscribe { granted ->
            if (granted) {
                allPermGrantedCallback?.invoke()
            } else {
                // Gets the whole requested array, not only the denied entries.
                anyPermDeniedCallback?.invoke(permission)
            }
           }

}


/**
 * 请求权限
 *
 * @param allPermGrantedCallback 申请成功返回
 * @param anyPermDeniedCallback 申请失败返回
 * @param permission 权限数组
 */
fun FragmentActivity.requestPermissionsFromActivity(
    vararg permission: String,
    allPermGrantedCallback: (() -> Unit)? = null,
    anyPermDeniedCallback: ((permissions: Array<out String>) -> Unit)? = null
) {
    // Same flow as the fragment version, tied to the activity instead.
    RxPermissions(this)
        .request(*permission)
        .subscribe { granted ->
            if (granted) {
                allPermGrantedCallback?.invoke()
            } else {
                anyPermDeniedCallback?.invoke(permission)
            }
        }

}
