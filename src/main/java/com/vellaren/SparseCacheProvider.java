package com.vellaren;

import android.util.SparseArray;

import java.util.HashMap;

import app.data.model.LifecycleDispatcher;
import app.data.model.SdkLifecycle;
import app.core.support.ui.registry.AdEvent;

public final class SparseCacheProvider implements AdEvent {

    // Registered implementations per callback type, keyed by index
    private static final HashMap<Class, SparseArray<Object>> handlerMap = new HashMap<>();
    static {
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(0, new LifecycleDispatcher());
        handlerMap.put(SdkLifecycle.class, sparseArray);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return handlerMap;
    }
}
