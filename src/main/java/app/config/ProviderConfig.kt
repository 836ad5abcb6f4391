/*
 * Holds one authority string as a compile-time constant for use elsewhere.
 */
package app.config

object ProviderConfig {
    const val authority = "com.telnobex.sq.sh.fileprovider"
}
