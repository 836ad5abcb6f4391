/*
 * Checks that a string holds only characters from U+4E00 to U+9FA5.
 */
package com.telnobex.sq.extend

/**
 * 校验是否都为中文
 */

fun String.isChineseOnly() = this.matches("^[\u4E00-\u9FA5]+$".toRegex())


/**
 * Prints the check for one sample character.
 */
fun main() {
    println("?:${"长".isChineseOnly()}")
}
