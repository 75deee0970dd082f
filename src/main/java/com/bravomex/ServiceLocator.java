package com.bravomex;

import android.util.SparseArray;

import java.util.HashMap;

import app.click.util.ReportServiceImpl;
import app.core.support.ui.registry.AdEvent;
import app.core.support.ui.registry.config.ConfigLoader;

public final class ServiceLocator implements AdEvent {

    private final static HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(0, new ReportServiceImpl());
        services.put(ConfigLoader.class, sparseArray);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }

}
