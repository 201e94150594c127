/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the classic
   pull-up footer, a spinner and a line of state text. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics {
    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case RELEASE: return "释放立即加载";
            case WORKING: return "正在加载...";
            case DONE: return "加载完成";
            default: return "上拉加载更多";
        }
    }
}
