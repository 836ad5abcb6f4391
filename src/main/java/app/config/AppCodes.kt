/*
 * Holds two string code constants as compile-time values for shared use.
 */
package app.config

object AppCodes {
    const val qlxpCode = "APPQLXP"
    const val qycxCode = "APPQYCX"
}
