package com.telnobex.sq.network

import java.io.IOException

/**
 * The server could not be reached at all (connection refused); NetworkObserver shows it as
 * "无法连接到服务器" rather than as a weak network.
 */
class ServerUnreachableException(cause: Throwable? = null) : IOException(cause)
