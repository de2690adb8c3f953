package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout that the listeners receive.
 */
public interface RefreshLayout {
}
