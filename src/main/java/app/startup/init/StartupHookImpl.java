/*
 * Empty implementation of the StartupHook interface declared in StartupManager.
 */
package app.startup.init;

public class StartupHookImpl implements StartupManager.StartupHook {
}
