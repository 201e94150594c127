/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: what the layout
   is doing, as getState() tells it. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
