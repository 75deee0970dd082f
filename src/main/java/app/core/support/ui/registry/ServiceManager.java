/*
 * Keeps registries in registration order and answers a lookup from the first one that holds an
 * implementation of the requested interface.
 */
package app.core.support.ui.registry;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a service asked for by its interface from the registries that hold it.
 */
public final class ServiceManager {
    private static final List<AdEvent> REGISTRIES = new ArrayList<>();

    public static synchronized void register(AdEvent registry) {
        // At most one registry per concrete class; a later instance of the same class is dropped.
        for (AdEvent known : REGISTRIES) {
            if (known.getClass() == registry.getClass()) {
                return;
            }
        }
        REGISTRIES.add(registry);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        for (AdEvent registry : REGISTRIES) {
            SparseArray<Object> impls = registry.getServices().get(service);
            if (impls != null && impls.size() > 0) {
                // Takes the entry with the smallest SparseArray key; the method returns null when
                // no registry has any entry.
                return (T) impls.valueAt(0);
            }
        }
        return null;
    }
}
