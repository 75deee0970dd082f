/*
 * Holds one constant, the default level, whose value is zero.
 */
package app.cdkey.config.support;

public final class AdConstants {
    public static final int LEVEL_DEFAULT = 0;
}
