package com.raltavik.baselib.doubleclick;

import java.util.ArrayList;

/**
 * 固定长度的队列，满了以后丢弃最早加入的元素
 */
public class LimitQueue<E> {

    private final int limit;
    private final ArrayList<E> list = new ArrayList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    /**
     * Adds e at the tail. When the queue already holds limit entries, the oldest is dropped first.
     */
    public void offer(E e) {
        if (list.size() >= limit) {
            list.remove(0);
        }
        list.add(e);
    }

    //按加入顺序，最早的在前
    public ArrayList<E> getArrayList() {
        return list;
    }
}
