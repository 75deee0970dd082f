package app.core.support.ui.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A service registry: implementations by the service interface they serve.
 */
public interface AdEvent {
    HashMap<Class, SparseArray<Object>> getServices();
}
