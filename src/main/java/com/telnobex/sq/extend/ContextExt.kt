/*
 * Extension helpers that give the application context, an activity's status bar height and the
 * display for a context. The display lookup picks the API 30 Context.display on newer systems and
 * the deprecated WindowManager default display before that.
 */
package com.telnobex.sq.extend

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.telnobex.sq.base.SQApplication
import com.telnobex.sq.common.AppUtils

/**
 * A getter, so each read calls getAppContext again.
 */
val appContext get() = SQApplication.getAppContext()

fun Activity.statusBarHeight(): Int = AppUtils.getStatusBarHeight(this)

@Suppress("DEPRECATION")
private fun getDefaultDisplay(context: Context): Display? =
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

/**
 * Context.display exists only from API 30, so this is reached only behind the SDK check below.
 */
@RequiresApi(30)
private fun getDisplayApi30(context: Context): Display? = context.display
fun Context.getDisplayCompat(): Display? = if (Build.VERSION.SDK_INT >= 30) getDisplayApi30(this) else getDefaultDisplay(this)
