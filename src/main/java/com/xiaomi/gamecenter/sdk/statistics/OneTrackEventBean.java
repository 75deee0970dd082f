/*
 * Immutable page-event record built through the nested Builder: each setter stores one field and
 * returns the builder for chaining, and build copies all four into final fields. A field never set
 * stays null, and DataCollectFactory then leaves it out of the parameters it tracks.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** A page view or click of the game-centre client: the page and the event on it. */
public class OneTrackEventBean {
    public final String curpageName;
    public final String curpageId;
    public final String curpageEventName;
    public final String curpageEventId;

    /**
     * Private, so instances come only from Builder.build; later setter calls on the same builder
     * do not change a bean already built, since the values are copied here.
     */
    private OneTrackEventBean(Builder b) {
        curpageName = b.curpageName;
        curpageId = b.curpageId;
        curpageEventName = b.curpageEventName;
        curpageEventId = b.curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String v) { curpageName = v; return this; }
        public Builder curpageId(String v) { curpageId = v; return this; }
        public Builder curpageEventName(String v) { curpageEventName = v; return this; }
        public Builder curpageEventId(String v) { curpageEventId = v; return this; }

        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
