// Stand-in for SmartRefreshLayout 1.x (not served here): how a header or footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, FixedBehind, FixedFront
}
