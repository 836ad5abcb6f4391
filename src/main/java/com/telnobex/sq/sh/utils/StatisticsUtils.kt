/*
 * Sends one Umeng custom event, "c_home_dailycard_info", carrying the current user id and org id
 * taken from AppConfig.
 */
package com.telnobex.sq.sh.utils

import com.telnobex.sq.base.SQApplication
import com.umeng.analytics.MobclickAgent
import app.config2.AppConfig

object StatisticsUtils {
fun reportDailyCardInfo() {
    val map: HashMap<String, String> = HashMap<String, String>()
    //参数1：用户信息
    map!!["user_id"] = AppConfig.USERID
    map!!["orgId"] = AppConfig.ORGID
    //调用友盟自定义事件统计
    MobclickAgent.onEvent(SQApplication.getAppContext(), "c_home_dailycard_info", map)
}
}
