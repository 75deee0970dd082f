package com.xiaomi.onetrack.util;

/** Gives the experiment info that goes with each event. */
public interface ExtraInfoProvider {
    String getExperimentInfo();
}
