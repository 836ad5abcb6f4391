/*
 * Declares a response class that has no fields or members.
 */
package com.telnobex.sq.sh.bean.response

class TaskProcedureDescResponse
