/*
 * Immutable record of one event request: name, app id, channel and account, stamped with the
 * wall-clock time at construction.
 */
package com.xiaomi.onetrack.api;

/** One event as the app asks OneTrack to track it. */
public class EventRequest {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String accountId;
    private final String accountType;
    private final long eventTime;

    public EventRequest(String eventName, String appId, String channel, String accountId, String accountType) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.accountId = accountId;
        this.accountType = accountType;
        // Epoch milliseconds, taken when the request is made rather than when it is sent.
        this.eventTime = System.currentTimeMillis();
    }

    public String getEventName() { return eventName; }
    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public String getAccountId() { return accountId; }
    public String getAccountType() { return accountType; }
    public long getEventTime() { return eventTime; }
}
