package app.ad.reward.cache;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.cdkey.ui.ResultWrapper;
import app.cdkey.ui.TrackingEvent;
import app.core.support.ui.util.Logger2;

/**
 * One ad the game asked for (by its position name): its type, its placement id and its state.
 * What happens to it fans out through RewardAdManager to its listener, which tells the game
 * with a TrackingEvent (0 clicked, 3 result) on EventBus.
 */
public class AdInfo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAILED = 3;

    public enum AdEventType { ERROR, SHOW, SHOW_DONE, CLICK, CLOSE, ICON, PAYLOAD, FAIL }

    private static int nextId = 1;

    private final int adId;
    private final String name;
    private final String type;
    private String unitId;
    private int state = STATE_IDLE;
    private int statusCode;
    private String slotCode = "";
    private String decodedCode = "";
    private boolean failed;
    private boolean resultSent;
    private boolean started;
    private int position;
    private final HashMap<String, String> extras = new HashMap<>();

    public AdInfo(String name, String type, String unitId) {
        this.adId = nextId++;
        this.name = name;
        this.type = type;
        this.unitId = unitId;
    }

    public int getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSlotId() {
        return slotCode;
    }

    public int getCode() {
        return adId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

    public void setDecodedCode(String decodedCode) {
        this.decodedCode = decodedCode;
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    /** A new showing starts: no result sent yet. */
    public void open() {
        failed = false;
        resultSent = false;
        started = false;
    }

    public void onLoaded() {
        state = STATE_READY;
        RewardAdManager.getManager().notifyLoaded(this);
    }

    public void onAdReady() {
        Logger2.logInfo(name, "ready");
    }

    public void onLoadError(String step, String detail, String code, String message) {
        state = STATE_FAILED;
        statusCode = parse(code);
        onError(step, detail, code, message);
    }

    public void onFailed() {
        onLoadError("", "", "", "");
    }

    public void onShown() {
        state = STATE_IDLE;
        tellStart(true);
    }

    /** Tells the game once a showing whether the ad started. */
    private void tellStart(boolean success) {
        if (!started) {
            started = true;
            EventBus.getDefault().post(new ResultWrapper(20, success, name));
        }
    }

    public void onShowEnd() {
        Logger2.logInfo(name, "shown to the end");
    }

    public void onReward() {
        RewardAdManager.getManager().notifyRewarded(this, new EventPayload());
    }

    public void onClick() {
        RewardAdManager.getManager().notifyClicked(this);
    }

    public void onClose() {
        RewardAdManager.getManager().notifyClosed(this);
    }

    public boolean hasFailed() {
        return failed;
    }

    public void hide() {
        EventBus.getDefault().post(new ResultWrapper(25, name, type));
    }

    public void onError(String step, String detail, String code, String message) {
        Logger2.logError(name, step + detail + code + message);
        failed = true;
        statusCode = parse(code);
        tellStart(false);
        RewardAdManager.getManager().releaseSlot(this);
    }

    public void reportError(String code, String message) {
        onError("", "", code, message);
    }

    public static void reportEvent(String tag, AdEventType type, String unitId) {
        Logger2.logEvent(tag, type + unitId);
    }

    /** Tells the game the ad's result, once a showing. */
    public void sendResult(int resultCode, String status) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        post(3, status, resultCode);
    }

    public void post(int eventType, String status, int resultCode) {
        TrackingEvent event = new TrackingEvent(name, 0, "", type, unitId, "", 1, 0, 0, slotCode, true);
        event.eventType = eventType;
        event.status = status;
        event.resultCode = resultCode;
        EventBus.getDefault().post(event);
    }

    /** -1 once the ad has failed. */
    public int getAdStatus() {
        return state == STATE_FAILED ? -1 : state;
    }

    public boolean isVideo() {
        return false;
    }

    public void reportEvent(String tag, String event) {
        Logger2.logEvent(tag, event + name);
    }

    /** Its view was laid out: it is on screen. */
    public void notifyUpdate() {
        onShown();
    }

    public void clearState() {
        state = STATE_IDLE;
    }

    public void reset() {
        statusCode = 0;
    }

    public String getStringExtra(String key) {
        String value = extras.get(key);
        return value == null ? "" : value;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getValue(String key) {
        return getStringExtra(key);
    }

    public int getInt(String key) {
        return parse(getValue(key));
    }

    public int getPosition() {
        return position;
    }

    public String getAdCode() {
        return name;
    }

    public void mergeFrom(AdInfo other) {
        extras.putAll(other.extras);
    }

    public String getSourceType() {
        return type;
    }

    public String getAdType() {
        return type;
    }

    /** Its view is about to show it: no status yet. */
    public void prepare() {
        statusCode = 0;
    }

    public void start() {
        onShown();
    }

    public void show() {
        onShown();
    }

    public void handleFailure() {
        onError("", "", "", "");
    }

    /** Its view is gone: the showing ends. */
    public void destroy() {
        onClose();
    }

    public static void track(String tag, AdEventType type, int position) {
        Logger2.logEvent(tag, type + String.valueOf(position));
    }

    private static int parse(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
