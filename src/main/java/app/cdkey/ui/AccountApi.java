/*
 * Declares one wide contract with no state or behaviour of its own. An implementing component
 * answers device and app property queries, stores string key/value pairs and receives lifecycle
 * events. It also sends many kinds of reports and hands results back through callback types nested
 * in AdController. Callers depend only on these signatures, and nothing here fixes a call order,
 * such as init before prepare or startSession before endSession. Data enters mostly as Strings,
 * ints and HashMaps and leaves through getters and callbacks, and any shared state lives in the
 * implementing class.
 */
package app.cdkey.ui;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.cdkey.data.model.DataItem;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adding an abstract method here breaks every implementing class until it supplies a body or the
 * method gets a default one; changing a parameter list breaks every caller as well.
 */
public interface AccountApi {

    /**
     * Takes the tag and the message as two Strings in that order, so swapping them still compiles.
     */
    void d(String tag, String message);
    String getAppName();
    String getChannel();
    String getImsi();
    String getOaid();
    /**
     * These six methods have the same parameter shape as androidx DefaultLifecycleObserver, but
     * this interface does not extend it, so an implementation only sees these events if something
     * forwards them or registers it as an observer separately.
     */
    void onCreate(LifecycleOwner owner);
    void onDestroy(LifecycleOwner owner);
    void onPause(LifecycleOwner owner);
    void onResume(LifecycleOwner owner);
    void onStart(LifecycleOwner owner);
    void onStop(LifecycleOwner owner);
    boolean isReady();
    String getToken();
    void setDebugMode(boolean debug);
    boolean hasKey(String key);
    void setHeaderValue(String value);
    void saveValue(String key, String value);
    void prepare();
    void setUserId(String userId);
    void init();
    String getSessionKey();
    int getVersionCode();
    /**
     * Map parameters throughout are typed as HashMap rather than Map, so a TreeMap or an immutable
     * map has to be copied into a HashMap before it can be passed.
     */
    void setConfig(HashMap<String, String> config);
    /**
     * AdController has no import, so it resolves within app.cdkey.ui; Callback2 is the callback
     * type shared by initListener, requestPage, bindView and setAdapter.
     */
    void initListener(int count, AdController.Callback2 callback);
    void setSessionId(String sessionId);
    void clearSession();
    void recordEvent(String eventName, int count, String extra);
    void trackScreen(String screenName);
    void setReferrer(String referrer);
    void startUpload();
    void putPair(String key, String value);
    void setRegion(String region);
    void setSource(String source);
    void setSize(int width, int height);
    String buildUrl(String base, String path);
    /**
     * Eight positional parameters with several Strings side by side; the compiler cannot catch a
     * swapped eventName and extra or screen and request, so callers must follow the declared order
     * exactly.
     */
    void reportEvent(int eventType, int level, String eventName, String extra, int count, String screen, String request, String session);
    void refreshState();
    void setBrand(String brand);
    /**
     * width, height, density and orientation are four adjacent ints, so a swap compiles;
     * reportDeviceExtras repeats this layout but adds an extras HashMap and has no bundleId, so
     * keep callers of both in step when either changes.
     */
    void reportDevice(int deviceType, String model, String brand, String screen, String os, int width, int height, int density, int orientation, String network, String carrier, String bundleId, String version);
    String getModel();
    void setStatus(int status);
    String getOsVersion();
    void stopTimer();
    void setProxy(String proxy);
    void saveCookie(String key, String value);
    void requestPage(String page, String params, AdController.Callback2 callback);
    void setWindow(String event, int width, int height, int duration, int interval);
    void onConfigLoaded();
    void retry();
    String getEndpoint();
    void reportValue(String name, int type, double value, int flags);
    String hashValue(String value);
    void reportInfo(String first, String second, String third, String fourth, String fifth, int code);
    String getHost();
    /**
     * Takes AdController.Callback, a different nested type from the Callback2 used by the request
     * and binding methods.
     */
    void attachCallback(AdController.Callback callback);
    boolean containsTag(String tag);
    void setUrl(String url);
    void setVisible(boolean visible);
    void reportEventDetail(int code, int type, String name, String value, int count, String first, String second, String third, String fourth);
    void checkState(int key, String value, int flags);
    /**
     * Declares the two checked exceptions of java.lang.reflect invocation, so every caller must
     * catch or rethrow IllegalAccessException and InvocationTargetException; fetchConfig carries
     * the same obligation.
     */
    boolean isRegistered() throws IllegalAccessException, InvocationTargetException;
    void scheduleRetry();
    void flush();
    int getCounter();
    void resetCounter();
    void updateCounters(HashMap<String, String> counters);
    void setTag(String tag);
    String getRegion();
    void bindView(int view, AdController.Callback2 callback);
    void unbind();
    void setOrigin(String origin);
    String decodeParam(String value);
    void putCookie(String key, String value);
    boolean isLoggedIn();
    void putHeader(String key, String value);
    void recordScore(String key, int index, float value);
    String getUserAgent();
    void setUserAgent(String userAgent);
    void setAccount(String account);
    boolean isOffline();
    void setPair(String key, String value);
    boolean hasTag(String tag);
    void removeTag(String tag);
    String encodeParam(String value);
    void setDimensions(int width, int height, int density, String unit);
    int getNetworkType();
    void clearPrefs();
    String getLanguage();
    void setLanguage(String language);
    void clearAll();
    /**
     * Takes a third nested type, AdController.Listener, separate from both Callback and Callback2.
     */
    void setListener(AdController.Listener listener);
    void flushQueue();
    void detach();
    void setCountry(String countryCode);
    void sendRequest(String url, HashMap<String, String> params, int flags);
    String getDeviceId();
    String getPackageId();
    void addRecord(String name, String value, String tag);
    void dispatch();
    void setRange(int start, int end, String unit);
    void setPath(String path);
    void setFlag(boolean flag, String reason);
    void onTimeout();
    boolean matchPrefix(String value, int timeout);
    void recordMetric(int count, String metric, String value, float score, int flags);
    void setAdId(String adId);
    /**
     * The only method that accepts a DataItem; with no checked exception declared, an
     * implementation must turn any checked failure into the boolean result or an unchecked
     * exception.
     */
    boolean submitRecord(DataItem item);
    void setPreference(String key, String value);
    void clearVendor();
    boolean pingServer(String host);
    /**
     * Returns plain Object and takes a List of raw Map, so the argument key and value types go
     * unchecked and callers must cast the result to the type they expect.
     */
    Object callMethod(String name, List<Map> args);
    void saveState(String key, String value, String scope);
    String getBaseUrl();
    void setBaseUrl(String baseUrl);
    void startSession();
    void setApiKey(String apiKey);
    void setVendor(String vendor);
    String getPayloadName(int index);
    void setCacheSize(int maxBytes);
    void reportExtras(int code, String name, int type, int count, int level, HashMap<String, String> extras, String first, String second);
    void sendPayload(String payload, String eventType, String data, String appId);
    void endSession();
    String getErrorMessage();
    /**
     * An int cannot be null, so a missing key has to come back as some int the implementation
     * chooses; hasKey is the separately declared boolean check, while getStringValue's String
     * return may be null.
     */
    int getIntValue(String key);
    String getCampaign();
    boolean isFirstLaunch();
    void setCampaign(String campaignId);
    String getTitle();
    void setExtra(String key, String value);
    String getStringValue(String key);
    void logAmount(String name, int count, double amount);
    boolean isProxy(String type);
    void sendMessage(String first, String second, String third, String fourth);
    String getLocale();
    void refreshLocale();
    void setCredentials(String user, String pass);
    void setTitle(String title);
    void setEnabled(boolean enabled);
    void setLocale(String locale);
    void setSalt(String salt);
    void setKey(String key);
    void setScale(double ratio, int decimals);
    void rotateKey();
    int getRetryCount();
    void reload();
    void setLabel(String label);
    void setCode(int code, String message);
    void putFlag(String key, String value, boolean enabled);
    void reportDeviceExtras(int deviceType, String model, String brand, String screen, String os, int width, int height, int density, int orientation, HashMap<String, String> extras, String network, String carrier, String version);
    String getChannelCode();
    void closeDialog();
    boolean isValid();
    void setChannelCode(String channelCode);
    void setRefreshToken(String token);
    void resetKeys();
    /**
     * Two separate int timeouts, connect first and read second; passing them in reverse compiles
     * without warning.
     */
    void setTimeout(int connectMs, int readMs);
    void setSecret(String secret);
    void setSession(String sessionId);
    void startService();
    void stopService();
    void logError(int code, String message);
    int getLaunchCount();
    boolean isOnline();
    void setAdapter(int adapterId, AdController.Callback2 callback);
    void setAlpha(int index, float alpha);
    void resetAdapter();
    void setMode(int mode);
    void setImageId(String imageId);
    void unbindService();
    void pauseJob();
    void setOffline(boolean offline);
    void bindService(String action);
    void setDelay(boolean enabled, long delayMs);
    void setUserName(String userName, String displayName);
    void setPayload(String payload);
    int getAttempts();
    String getCrashLog();
    void putExtra(String key, String value);
    void putValue(String key, String value);
    boolean isFlagged();
    /**
     * Carries the same reflection exceptions as isRegistered and hands its result back as a
     * String.
     */
    String fetchConfig() throws IllegalAccessException, InvocationTargetException;
    /**
     * No IOException is declared, so an implementation must handle read failures itself; callers
     * holding a plain InputStream have to wrap it in a BufferedInputStream first.
     */
    String readStream(BufferedInputStream stream);
    void clearCrash();
    void resetCrash();
    void setBufferSize(int size, int flags);
    void setLocation(double latitude, double longitude, int accuracy);
    void setLevel(int level);
    void setFlags(int flags);
    void putParam(String key, String value);
    void logValue(String name, int count, double value);
    void setScore(int score);
    void setCount(int count);
    void logPosition(String name, int x, int y, int z);
    String getVendor();
    String getName();
    void clearScore();
    void setDeviceName(String deviceName);
    void setPackageName(String packageName);
    void setVersion(String version);
    void recordProgress(String key, int index, float progress);
    void setNickname(String nickname);
    String getVersion();
    void clearStream();
    String formatValue(String value);
    String getValue(String key);
    void setServerAddress(String address);
    boolean isEnabled(String key);
    String getCountry();
    void setOrientation(int orientation);
    void refreshConfig();
    int getScore();
    void applyOptions(HashMap<String, String> options);
    void logStep(int step, int total, int code, String message);
    void log(String message);
    void flushStream();
    void recordRate(String key, int index, float rate);
    String getUserId();
    String getConfigValue(String key);
    String getCarrier();
    void putFloat(String key, String value, float number);
    void resetState();
    long getTimestamp();
    boolean isDebug();
    String getSource();
    String getReferrer();
    void setHeader(String key, String value);
    void trackEvent(String eventName, HashMap<String, String> params);
    void setPlatform(String platform);
    void setProfile(int profile, int index);
    void setStatusText(String status);
    void setGroup(String group);
    void startTimer();
    void resetTimer();
    void setState(int state);
    void setLimits(int min, int max);
    void showDialog();
    void hideDialog();
    void setScreen(String screen);
    void clearCache();
    void setEvent(String event);
    void setExpiry(long expiresAt);
    int getState();
    void putRating(String key, String value, float rating);
    void saveRecord(String first, String second, String third, String fourth);
    void logValues(double first, String name, int count, double second, int type);
    String getPlatform();
    int getLevel();
    void startJob();
    String joinValues(String first, String second);
    void setDeviceId(String deviceId);
    void clearLabel();
    HashMap<String, String> getParams();
    String formatRange(int start, int end);
    void setInterval(int start, int end);
    void resetTraits();
    void setProgress(String key, float progress);
    boolean isPaused();
    void saveTraits();
    void setMessage(String message);
    String getLabel(int index);
    void setCategory(String category);
    void setAttribute(String key, String value);
    /**
     * Twelve parameters that interleave Strings and ints; platform and message, and appId and
     * extra, are adjacent Strings, so a swap inside either pair compiles and goes unnoticed.
     */
    void sendEvent(String name, int code, String status, int attempt, String state, int flags, String platform, String message, int wait, String appId, String extra, int level);
    boolean isVisible();
    String getStatusText();
    boolean isActive();
    void reportStatus(int code, String name, int type, int count, int level, String first, String second, String third);
    int getMode();
    void resetPosition();
    int getCount(String key);
    /**
     * The only method here that receives an Android Context; no other signature takes one.
     */
    void attach(Context context);
    void setItem(String item);
    void setPosition(String name, int x, int y, int z);
    int getCacheSize();
    void updateParams(int code, HashMap<String, String> params);
    void pause();
    void reportItem(String first, String second, int count, String third, String fourth, String fifth, int type, int level, String sixth);
    void resume();
    void stop();
    String getSessionId();
    /**
     * Bounds are given as four edges (left, top, right, bottom) after the name, not as a position
     * plus width and height.
     */
    void setBounds(String name, int left, int top, int right, int bottom, int flags);
    void setError(int code, String message);
    void updateRecord(String first, String second, String third, String fourth);
    void setTarget(String target);
    void restart();
    void setResult(boolean success, String message);
    void setContent(String content);
    void refresh();
    /**
     * Puts the HashMap first, whereas updateParams puts its int code first; both require a HashMap
     * rather than any Map.
     */
    void submitParams(HashMap<String, String> params, String name, int type, String value, int flags);
    void cancel();
    void release();
    void destroy();
    boolean hasFlag(int flag);
    void setAction(String action);
}
