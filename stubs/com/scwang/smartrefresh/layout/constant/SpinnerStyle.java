// Stand-in for SmartRefreshLayout 1.x: how a footer moves with the content (this stand-in translates it).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
