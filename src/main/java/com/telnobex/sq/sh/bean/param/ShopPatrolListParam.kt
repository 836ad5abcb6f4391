/*
 * Paging, type, time range and store ids for a patrol list query; the last four fields may be
 * null.
 */
package com.telnobex.sq.sh.bean.param

data class ShopPatrolListParam(
    val page: Int,
    val limit: Int,
    val type: Int,
    val startTime: String,
    val endTime: String,
    val storeIdList: List<String>,
    val sheetName: String?,
    val isSelfCheck: Int?,
    val correctionType: Int?,
    val isGrade: Int?
)
