package com.vellaren;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.impl.AppLifecycleServiceImpl;
import app.core.support.ui.ItemRegistry;

public final class SparseCacheProvider implements ItemRegistry.Provider {

    // Registered implementations per callback type, keyed by index
    private static final HashMap<Class, SparseArray<Object>> handlerMap = new HashMap<>();
    static {
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(0, new AppLifecycleServiceImpl());
        handlerMap.put(ItemRegistry.Lifecycle.LifecycleCallbacks.class, sparseArray);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return handlerMap;
    }
}
