package app.ad.reward.cache;

/**
 * Handed to an agent that opens an ad, for the ad's showing.
 */
public interface ImpressionCallback {
}
