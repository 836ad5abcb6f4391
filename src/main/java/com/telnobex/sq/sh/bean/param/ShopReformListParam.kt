/*
 * Paging and store ids for a list query; status and type may be null.
 */
package com.telnobex.sq.sh.bean.param

data class ShopReformListParam(
    val page: Int,
    val limit: Int,
    val status: Int?,
    val storeIds: List<String>,
    val type: Int?
)
