package app.ad.reward.cache;

/**
 * Data that comes with a reward or a slot update.
 */
public class EventPayload {
}
