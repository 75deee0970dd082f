package com.xiaomi.gamecenter.sdk.utils;

/** Fills the event header before the data SDK sends. */
public class ReportHeaderInitializer implements Runnable {
    @Override
    public void run() {
        ReportData.initHeader();
    }
}
