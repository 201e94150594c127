/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: told of a
   pull down (refresh) and of a pull up at the end of the content (load more). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
