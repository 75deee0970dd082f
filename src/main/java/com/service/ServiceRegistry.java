/*
 * Keeps one static map from a service interface class to a SparseArray of implementations. The map
 * is filled when the class loads, with one analytics implementation at index 0, and getServices
 * returns that same shared map.
 */
package com.service;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.data.AnalyticsServiceImpl;
import app.core.support.ui.registry.AdEvent;
import app.core.support.ui.service.analytics.AnalyticsService;

/**
 * 通过map保存各个服务
 */
public final class ServiceRegistry implements AdEvent{

    private final static HashMap<Class,SparseArray<Object>> serviceMap = new HashMap<>();

    static{
        SparseArray<Object> analyticsList = new SparseArray<>();
        analyticsList.put(0, new AnalyticsServiceImpl());
        serviceMap.put(AnalyticsService.class, analyticsList);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return serviceMap;
    }

}
