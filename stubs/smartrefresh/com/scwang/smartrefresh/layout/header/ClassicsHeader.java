/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the classic
   pull-down header, a spinner and a line of state text. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {
    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case RELEASE: return "释放立即刷新";
            case WORKING: return "正在刷新...";
            case DONE: return "刷新完成";
            default: return "下拉可以刷新";
        }
    }
}
