/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the layout
   type that the refresh and load-more callbacks receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();
}
