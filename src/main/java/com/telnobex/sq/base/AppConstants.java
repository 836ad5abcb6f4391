/*
 * Compile-time build constants: the package name, a release build type, and debugging fixed off.
 */
package com.telnobex.sq.base;

public final class AppConstants {
    public static final String PACKAGE_NAME = "com.telnobex.sq.base";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
