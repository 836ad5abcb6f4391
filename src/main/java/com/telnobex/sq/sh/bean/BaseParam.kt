package com.telnobex.sq.sh.bean

import app.config2.AppConfig
import com.telnobex.sq.bean.request.userinfo.Head

/**
 * The default head reads AppConfig.accessToken when each param is built.
 */
data class BaseParam<T : Any>(

    val body: T,
    val head: Head = Head().apply { accessToken = AppConfig.accessToken }
)
