package com.telvirix;

import java.util.Map;

/**
 * The sink of the app's key events.
 */
public final class ModuleService52 {

    public static void report(String event, Map<String, String> params) {
    }

    public static void dispatch(String event) {
    }
}
