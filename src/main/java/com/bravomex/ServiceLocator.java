/*
 * Builds, when the class loads, one map that holds a single StartupServiceImpl under the
 * StartupService key at index 0. getServices returns that same static map to every caller, so any
 * change made through it is seen by all of them.
 */
package com.bravomex;

import android.util.SparseArray;

import java.util.HashMap;

import app.startup.init.StartupServiceImpl;
import app.core.support.ui.registry.AdEvent;
import app.startup.support.ui.service.api.StartupService;

public final class ServiceLocator implements AdEvent {

    private final static HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(0, new StartupServiceImpl());
        services.put(StartupService.class, sparseArray);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }

}
