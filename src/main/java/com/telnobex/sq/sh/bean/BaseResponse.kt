/*
 * Maps the body's code onto ApiResponse: 0 is success and 2 is kickout. A null body gives code -1
 * and neither.
 */
package com.telnobex.sq.sh.bean

import com.telnobex.sq.network.ApiResponse

class BaseResponse<T> : ApiResponse {

    var body: BaseBody<T>? = null

    override fun code(): Int {
        return this.body?.code ?: -1
    }

    override fun failMessage(): String? {
        return this.body?.info
    }

    override fun isKickout(): Boolean {
        return this.body?.code == 2
    }

    override fun isSuccess(): Boolean {
        return this.body?.code == 0
    }
}
