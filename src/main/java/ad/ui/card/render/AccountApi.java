/*
 * Wraps an existing View in an AccountApi that is configured through a fluent Builder. Callers
 * create a Builder around the View, chain the id setters (each returns the same builder), then
 * call build, which passes the builder to the AccountApi constructor. The constructor reads the
 * builder through its static accessors and stores the builder's View, which getView returns.
 */
package ad.ui.card.render;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AccountApi {
    /**
     * Public and non-final, so it can be reassigned after construction; getView returns whatever
     * it holds at that moment.
     */
    public View view;

    public AccountApi(@NonNull Builder builder) {
        Builder.getFlags(builder);
        Builder.getLayoutId(builder);
        Builder.getBodyId(builder);
        Builder.getFooterId(builder);
        Builder.getCaptionId(builder);
        Builder.getTitleId(builder);
        Builder.getIconId(builder);
        Builder.getMediaId(builder);
        // The instance holds the same View reference as the builder, so both refer to one View.
        this.view = Builder.getView(builder);
    }

    public View getView() {
        return this.view;
    }

    /**
     * Collects ids as plain ints; any id that is never set stays at the field default of 0.
     */
    public static final class Builder {
        public int bodyId;
        public int captionId;
        public final int flags;
        public int footerId;
        public int iconId;
        public int layoutId;
        public int mediaId;
        public int titleId;
        public View view;

        /**
         * This View is the one every built instance exposes; null is not checked, so a null view
         * makes getView return null.
         */
        public Builder(View view) {
            Collections.emptyMap();
            this.flags = 0;
            this.view = view;
        }

        /**
         * These static accessors each return one field of the given builder; a null builder throws
         * NullPointerException.
         */
        public static int getLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static int getBodyId(Builder builder) {
            return builder.bodyId;
        }

        public static int getFooterId(Builder builder) {
            return builder.footerId;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static View getView(Builder builder) {
            return builder.view;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getCaptionId(Builder builder) {
            return builder.captionId;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        /**
         * Each setter overwrites any earlier value and returns this, so calls chain, e.g. new
         * Builder(v).setLayoutId(a).setBodyId(b).build().
         */
        @NonNull
        public final Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        @NonNull
        public final Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        @NonNull
        public final Builder setFooterId(int footerId) {
            this.footerId = footerId;
            return this;
        }

        @NonNull
        public final Builder setCaptionId(int captionId) {
            this.captionId = captionId;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current state, so one builder can
         * produce several instances sharing the same View.
         */
        @NonNull
        public final AccountApi build() {
            return new AccountApi(this);
        }
    }
}
