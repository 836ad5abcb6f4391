package app.buildinfo;

/**
 * 构建信息常量。
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.github.gzuliyujiang.wheelview";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_TIME = "2023-05-22 09:30";
    public static final String BUILD_BRANCH = "unknown";
    public static final String COMMIT_ID = "c97cd18";
}
