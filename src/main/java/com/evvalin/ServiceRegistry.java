package com.evvalin;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.support.ui.registry.AdEvent;
import app.core.support.ui.registry.keys.ServiceKey;
import app.cache.api.impl.CacheServiceImpl;

public final class ServiceRegistry implements AdEvent {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> serviceKey = new SparseArray<>();
        serviceKey.put(0, new CacheServiceImpl());
        services.put(ServiceKey.class, serviceKey);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
