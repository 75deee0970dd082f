/*
 * Immutable numbered point built the same way: chained setters on the Builder, then build copies
 * the values into final fields.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** A numbered statistics point of the game-centre client (number, step, event type, stack of a failure). */
public class OneTrackNumBean {
    public final int num;
    public final String step;
    public final String eventType;
    public final String exStack;

    private OneTrackNumBean(Builder b) {
        num = b.num;
        step = b.step;
        eventType = b.eventType;
        exStack = b.exStack;
    }

    public static class Builder {
        /**
         * An int, so an unset num is 0 rather than absent; the string fields stay null and are
         * omitted when tracked.
         */
        private int num;
        private String step;
        private String eventType;
        private String exStack;

        public Builder num(int v) { num = v; return this; }
        public Builder step(String v) { step = v; return this; }
        public Builder eventType(String v) { eventType = v; return this; }
        public Builder exStack(String v) { exStack = v; return this; }

        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
