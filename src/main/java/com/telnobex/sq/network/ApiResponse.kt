package com.telnobex.sq.network

/**
 * A reply of the company server as NetworkObserver reads it: its code, the message to show when
 * it failed, and whether it succeeded or says that the session was taken over (kickout).
 */
interface ApiResponse {
    fun code(): Int

    fun failMessage(): String?

    fun isKickout(): Boolean

    fun isSuccess(): Boolean
}
