/*
 * Wraps a single id string as a request parameter.
 */
package com.telnobex.sq.sh.bean.param

data class TaskProcedureDescParam(
    val id: String
)
