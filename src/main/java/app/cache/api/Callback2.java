/*
 * Declares one callback type with a single no-argument method, onFinish.
 */
package app.cache.api;

public interface Callback2 {
    void onFinish();
}
