/*
 * Immutable OneTrack settings, built only through Builder, which starts every string as empty and
 * the mode as APP. build copies the builder's fields, so later builder changes do not reach an
 * existing Configuration.
 */
package com.xiaomi.onetrack;

/** How the app set OneTrack up: its ids, channel and mode. */
public class Configuration {
    private final String appId;
    private final String pluginId;
    private final String channel;
    private final String adEventAppId;
    private final OneTrack.Mode mode;
    private final boolean international;

    private Configuration(Builder b) {
        appId = b.appId;
        pluginId = b.pluginId;
        channel = b.channel;
        adEventAppId = b.adEventAppId;
        mode = b.mode;
        international = b.international;
    }

    public String getAppId() { return appId; }
    public String getPluginId() { return pluginId; }
    public String getChannel() { return channel; }
    public String getAdEventAppId() { return adEventAppId; }
    public OneTrack.Mode getMode() { return mode; }
    public boolean isInternational() { return international; }

    public static class Builder {
        private String appId = "";
        private String pluginId = "";
        private String channel = "";
        private String adEventAppId = "";
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        /**
         * Defaults to false. Builder has setters only for appId, pluginId and channel, so
         * adEventAppId, mode and international keep their defaults.
         */
        private boolean international;

        public Builder setAppId(String v) { appId = v; return this; }
        public Builder setPluginId(String v) { pluginId = v; return this; }
        public Builder setChannel(String v) { channel = v; return this; }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
