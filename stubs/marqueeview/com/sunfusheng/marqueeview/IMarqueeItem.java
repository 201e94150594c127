/* Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry serves: an item that gives the
   text the marquee shows for it. */
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
