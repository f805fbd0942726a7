// Stand-in for SmartRefreshLayout 1.x: the kernel handed to a footer in onInitialized (the app calls none of its members).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
