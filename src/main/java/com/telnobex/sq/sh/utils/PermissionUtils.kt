/*
 * Builds a permission prompt from a list of requested permissions and shows it in a dialog whose
 * confirm action opens the app's settings page. Only storage, location and camera add text; any
 * other permission is skipped.
 */
package com.telnobex.sq.sh.utils

import android.Manifest
import android.app.Activity
import com.telnobex.sq.utils.AppSettingsUtils
import dialog.DialogUtils

object PermissionUtils {
    private fun buildPermissionMessage(perms: List<String>): String {
        val builder = StringBuilder()
        builder.append("请授予")
        for (perm in perms) {
            when (perm) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> builder.append("存储,")
                Manifest.permission.ACCESS_FINE_LOCATION -> builder.append("定位,")
                Manifest.permission.ACCESS_COARSE_LOCATION -> builder.append("定位,")
                Manifest.permission.CAMERA -> builder.append("相机,")
            }
        }
        // Drops the trailing comma. For example, [CAMERA, WRITE_EXTERNAL_STORAGE] gives
        // "请授予相机,存储权限". With no matches, lastIndexOf is -1, nothing is removed, and the result is
        // "请授予权限".
        val lastIndexOf = builder.lastIndexOf(",")
        if (lastIndexOf == builder.length - 1) {
            builder.deleteCharAt(lastIndexOf)
        }
        builder.append("权限")
        return builder.toString()
    }

    fun showPermissionDialog(context: Activity, perms: List<String>) {
        DialogUtils.showDialog(
            context,
            null,
            buildPermissionMessage(perms),
            null,
            null,
            null
        ) { AppSettingsUtils.openAppSettings(context) }
    }


}
