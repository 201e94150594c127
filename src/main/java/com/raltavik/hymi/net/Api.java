/*
 * Caches one NetService built on a base URL from the hymi.api.host system property, which is read
 * once when the class loads.
 */
package com.raltavik.hymi.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {
    public static final String API_BASE_URL = System.getProperty("hymi.api.host", "https://mapi.example") + "/api/";

    public static final String API_RESOURCE_URL = System.getProperty("hymi.api.host", "https://mapi.example");

    private static volatile NetService service;

    /**
     * Double-checked locking on the volatile field creates the service once, even when threads
     * race.
     */
    public static NetService getService() {
        if (service == null)
            synchronized (Api.class) {
                if (service == null) {
                    service = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(NetService.class);
                }
            }
        return service;
    }

}
