/*
 * Stand-in for blankj RxBus (com.blankj.rxbus), not served by any registry: an event bus on RxJava.
 * Each callback gets the posted events of its type on the main thread, until its subscriber is
 * unregistered.
 */
package com.blankj.rxbus;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final FlowableProcessor<Object> events = PublishProcessor.create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new IdentityHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Unlike blankj RxBus, this stub has no tagged or sticky posting, so an event reaches only
     * callbacks that are already subscribed when it is posted.
     */
    public void post(Object event) {
        events.onNext(event);
    }

    /** The event type is the type argument given to the callback's class. */
    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        Class<T> type = eventType(callback);
        Disposable d = events.ofType(type)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    try {
                        callback.onEvent(event);
                    } catch (RuntimeException e) {
                        Log.e("RxBus", "event callback failed", e);
                    }
                });
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(d);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        return (Class<T>) Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
