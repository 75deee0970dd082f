/*
 * Fans analytics calls out to a list of StatsAdapter listeners and sends some of them on to
 * SdkManager as behavior events. The listener list is built by applicationAttachBaseContext, which
 * reads XML documents through ResourceLoader, pulls a class name out of each one and instantiates
 * it by reflection. Until that has run, every dispatch method loops over an empty list. Level,
 * player-level and plain events also go through reportEvent, which checks once whether SdkManager
 * can be obtained and then forwards only if it could.
 */
package com.talbeto.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.core.data.StatsAdapter;
import app.data.model.SdkManager;
import app.stats.client.ReportHelper;
import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.ResourceLoader;
import app.core.support.ui.util.UsageTimer;

public class AnalyticsDispatcher extends AdInstance {
	/**
	 * Filled only by instantiateListener, in the order the class names were found; every dispatch
	 * method iterates it in that order.
	 */
	private final List<StatsAdapter> listeners = new ArrayList<StatsAdapter>();
	/**
	 * Holds three states: -1 means SdkManager has not been probed yet, 0 means the probe threw,
	 * and 1 means it is available. Only the first reportEvent call changes it.
	 */
	private int sdkState = -1;
	/**
	 * Set on the first init call so later calls return at once.
	 */
	private boolean mInit = false;

	/**
	 * Each document contributes at most one class name: the text of the first element with the
	 * looked-up tag, and repeated names are dropped. Any IOException, parser configuration error
	 * or SAX error stops the loop over the remaining documents. The names already collected are
	 * still instantiated after the catch blocks.
	 */
	private void loadListeners(Context context) {
		// each XML document names one listener class to instantiate
		final List<String> classNames = new ArrayList<String>();
		try {
			List<String> docList = ResourceLoader.loadFolder(
					context,
					ReportHelper.obtain().queryKey(
							HexDecryptUtils.decrypt(new byte[] {}, 3)));
			// A null or empty folder result returns before any listener is created.
			if (docList == null || docList.size() == 0) {
				return;
			}

			for (String doc : docList) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Applied to every new factory, so no parsed document can pull in external general
				// or parameter entities.
				disableExternalEntities(factory);
				DocumentBuilder dBuilder = factory.newDocumentBuilder();
				// getBytes uses the platform default charset to turn the document string back into
				// bytes for the parser.
				InputStream is = new ByteArrayInputStream(doc.getBytes());
				Document document = dBuilder.parse(is);
				Element docElement = document.getDocumentElement();
				if (docElement != null) {
					NodeList classNameNodes = docElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[] {}, 250));
					if (classNameNodes != null && classNameNodes.item(0) != null) {
						Element classNameElement = (Element) classNameNodes.item(0);
						if (!classNames.contains(classNameElement.getTextContent())) {
							classNames.add(classNameElement.getTextContent());
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		for (String className : classNames) {
			instantiateListener(className, context);
		}
	}

	/**
	 * If the parser rejects either feature, the catch swallows the ParserConfigurationException
	 * and parsing goes ahead with the factory defaults.
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
	}

	/**
	 * Loads the class through this class's own loader and keeps it only if it is a StatsAdapter
	 * subtype. newInstance needs an accessible no-argument constructor. Any failure, such as an
	 * unknown name or a throwing constructor, is swallowed, so that name adds nothing.
	 */
	private void instantiateListener(String className, Context context) {
		if (className == null) {
			return;
		}

		ClassLoader loader = getClass().getClassLoader();
		try {
			Class<StatsAdapter> superClass = StatsAdapter.class;
			Class<?> clazz = loader.loadClass(className);
			if (superClass.isAssignableFrom(clazz)) {
				StatsAdapter listener = (StatsAdapter) clazz.newInstance();
				listeners.add(listener);
			}
		} catch (Exception e) {
			// classes that cannot be loaded or instantiated are skipped
		}
	}

	/**
	 * Gets the object that AdInstance holds for this class and casts it.
	 */
	public static AnalyticsDispatcher getInstance() {
		return (AnalyticsDispatcher) AdInstance.getInstance(AnalyticsDispatcher.class);
	}

	/**
	 * The probe runs on the first call only. For example, if SdkManager.getInstance throws the
	 * first time, sdkState stays 0 and every later call returns without retrying. If it succeeds,
	 * sdkState becomes 1 and each call forwards the key and map.
	 */
	public void reportEvent(final String key, HashMap<String, String> map) {
		if (sdkState == -1) {
			// The state is set to 0 before the probe, so a throw leaves it at "failed" instead of
			// "unchecked".
			sdkState = 0;

			try {
				SdkManager.getInstance();
				sdkState = 1;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		if (sdkState != 1) {
			return;
		}

		SdkManager.getInstance().keyBehaviorEvent(key, map);
	}

	public void activityOnActivityResult(Activity paramActivity,
			int paramInt1, int paramInt2, Intent paramIntent) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).onActivityResult(paramActivity,
					paramInt1, paramInt2, paramIntent);
		}
	}

	public void activityOnCreate(Activity paramActivity) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).onCreate(paramActivity);
		}
	}

	public void activityOnDestroy(Activity paramActivity) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).onDestroy(paramActivity);
		}
	}

	public void activityOnPause(Activity paramActivity) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).onPause(paramActivity);
		}
	}

	public void activityOnResume(Activity paramActivity) {

		for (StatsAdapter listener : listeners) {
			listener.onResume(paramActivity);
		}
	}

	/**
	 * Listeners must be loaded here before any other dispatch method can reach them. Each call
	 * loads again and appends what it finds to the existing list.
	 */
	public void applicationAttachBaseContext(Application paramApplication,
			Context paramContext) {
		loadListeners(paramApplication);
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next())
					.applicationAttachBaseContext(paramApplication);
		}
	}

	public void applicationOnCreate(Application paramApplication) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).applicationOnCreate(paramApplication);
		}
	}

	public void bonus(double paramDouble, int paramInt) {

		for (StatsAdapter listener : listeners) {
			listener.bonus(paramDouble, paramInt);
		}
	}

	public void bonus(String paramString, int paramInt1, double paramDouble,
			int paramInt2) {

		for (StatsAdapter listener : listeners) {
			listener.bonus(paramString, paramInt1, paramDouble, paramInt2);
		}
	}

	public void buy(String paramString, int paramInt, double paramDouble) {

		for (StatsAdapter listener : listeners) {
			listener.buy(paramString, paramInt, paramDouble);
		}
	}

	/**
	 * The catch stops the remaining listeners after the first failure but keeps the exception from
	 * reaching the caller. Most other fan-out methods have no such guard.
	 */
	public void crashUpload(String paramString, HashMap<String, Object> paramHashMap) {
		try {
			Iterator<StatsAdapter> localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				((StatsAdapter) localIterator.next()).crashUpload(paramString, paramHashMap);
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	public void event(final Context context, final String paramString) {
		// Empty names and names without the looked-up prefix go straight to listeners and
		// reportEvent. Prefixed names are sent through the map overload with session-time
		// parameters instead.
		if (TextUtils.isEmpty(paramString) || !paramString.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
			Iterator<StatsAdapter> localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				((StatsAdapter) localIterator.next()).event(context, paramString);
			}

			reportEvent(paramString, null);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			int usageTime = UsageTimer.get().getSessionSeconds();
			// The session time is capped at 40 seconds. For example, 25 seconds stores "25" under
			// one key. 90 seconds stores "40" under a different key plus a fixed marker value. In
			// both cases the uncapped value is then stored under a third key.
			if (usageTime > 40) {
				String values40 = 40 + "";
				params.put(HexDecryptUtils.decrypt(new byte[] {}, 94), values40);
				params.put(Base64DecryptUtils.decrypt(new byte[] {}, 105),
						Base64DecryptUtils.decrypt(new byte[] {}, 111));
			} else {
				String values = usageTime + "";
				params.put(Base64DecryptUtils.decrypt(new byte[] {}, 104), values);
			}
			String values = usageTime + "";
			params.put(HexDecryptUtils.decrypt(new byte[] {}, 148), values);
			event(context, paramString, params);
		}
	}

	/**
	 * A null value falls back to the single-name overload. Otherwise the value is sent in a
	 * one-entry map keyed by the event name.
	 */
	public void event(Context context, String paramString1, String paramString2) {
		if (paramString2 == null) {
			event(context, paramString1);
			return;
		}
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).event(context, paramString1, paramString2);
		}

		HashMap<String, String> localHashMap = new HashMap<String, String>(1);
		localHashMap.put(paramString1, paramString2);
		reportEvent(paramString1, localHashMap);
	}

	public void event(Context context, String paramString, HashMap<String, String> paramHashMap) {
		try {
			// A null map throws here inside the try, so nothing is dispatched and only a stack
			// trace is printed. Each listener and reportEvent gets its own copy, so a change made
			// by one receiver never reaches the others.
			HashMap<String, String> localHashMap = new HashMap<String, String>(paramHashMap);
			Iterator<StatsAdapter> localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				((StatsAdapter) localIterator.next()).event(context, paramString, new HashMap<String, String>(localHashMap));
			}
			reportEvent(paramString, new HashMap<String, String>(localHashMap));
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	/**
	 * Goes to the listeners only; nothing is sent to reportEvent.
	 */
	public void eventValue(Context context, String paramString,
			HashMap<String, String> paramHashMap, int paramInt) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).eventValue(context, paramString,
					paramHashMap, paramInt);
		}
	}

	public void failLevel(String paramString1, String paramString2) {

		for (StatsAdapter listener : this.listeners) {
			listener.failLevel(paramString1, paramString2);
		}
		// The SdkManager key is the looked-up prefix followed by the first argument. finishLevel,
		// startLevel and setPlayerLevel build their keys the same way with their own prefixes.
		reportEvent(Base64DecryptUtils.decrypt(new byte[] {}, 62) + paramString1, null);
	}

	public void finishLevel(String paramString1, String paramString2) {
		for (StatsAdapter listener : this.listeners) {
			listener.finishLevel(paramString1, paramString2);
		}
		reportEvent(Base64DecryptUtils.decrypt(new byte[] {}, 54) + paramString1, null);
	}

	/**
	 * Only the first call initialises the listeners loaded so far. Listeners added by a later
	 * applicationAttachBaseContext never receive init.
	 */
	public void init(Context context) {
		if (mInit)
			return;

		mInit = true;

		for (StatsAdapter listener : listeners) {
			listener.init(context);
		}

		// If the stored int read here is 0, the method writes 1 and sends an extra event. It then
		// sends the event that goes out on every first init call.
		if (KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[] {}, 80), 0) == 0) {
			KeyValueStore.putInt(HexDecryptUtils.decrypt(new byte[] {}, 49), 1);
			event(context, HexDecryptUtils.decrypt(new byte[] {}, 79));
		}

		event(context, Base64DecryptUtils.decrypt(new byte[]{}, 61));
	}

	/**
	 * The caller's map is changed in place: four device readings are added, then the same map goes
	 * to every listener. No copy is made and nothing goes to reportEvent. A null map is replaced
	 * by a new one first.
	 */
	public void limitedEvent(Context context, String paramString,
			HashMap<String, String> paramHashMap) {
		if (paramHashMap == null) {
			paramHashMap = new HashMap<String, String>();
		}
		paramHashMap.put(Base64DecryptUtils.decrypt(new byte[] {}, 144), DeviceInfoHelper.getWifiSsid());
		paramHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 151), DeviceInfoHelper.getMusicStreamVolume() + "");
		paramHashMap.put(Base64DecryptUtils.decrypt(new byte[] {}, 22), DeviceInfoHelper.getBatteryTemperature() + "");
		paramHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 17), DeviceInfoHelper.getBatteryLevel() + "");
		for (StatsAdapter listener : listeners) {
			listener.event(context, paramString, paramHashMap);
		}
	}

	public void onPageEnd(String paramString) {
		for (StatsAdapter listener : listeners) {
			listener.onPageEnd(paramString);
		}
	}

	public void onPageStart(String paramString) {
		for (StatsAdapter listener : listeners) {
			listener.onPageStart(paramString);
		}
	}

	public void pay(double paramDouble1, double paramDouble2, int paramInt) {
		for (StatsAdapter listener : listeners) {
			listener.pay(paramDouble1, paramDouble2, paramInt);
		}
	}

	public void pay(double paramDouble1, String paramString, int paramInt1,
			double paramDouble2, int paramInt2) {

		for (StatsAdapter listener : listeners) {
			listener.pay(paramDouble1, paramString, paramInt1, paramDouble2, paramInt2);
		}
	}

	public void profileSignIn(String paramString) {

		for (StatsAdapter listener : listeners) {
			listener.profileSignIn(paramString);
		}
	}

	public void profileSignIn(String paramString1, String paramString2) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).profileSignIn(paramString1,
					paramString2);
		}
	}

	public void profileSignOff() {

		for (StatsAdapter listener : this.listeners) {
			listener.profileSignOff();
		}
	}

	/**
	 * Guarded like crashUpload: a throwing listener ends the loop but does not propagate.
	 */
	public void realTimeUpload(String paramString, HashMap<String, Object> paramHashMap) {
		try {
			Iterator<StatsAdapter> localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				((StatsAdapter) localIterator.next()).realTimeUpload(paramString,
						paramHashMap);
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	public void setAccountId(String paramString) {

		for (StatsAdapter listener : listeners) {
			listener.setAccountId(paramString);
		}
	}

	public void setFirstLaunchEvent(Context context, List<String> paramList) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).setFirstLaunchEvent(context,
					paramList);
		}
	}

	public void setOpenGLContext(GL10 paramGL10) {

		for (StatsAdapter listener : listeners) {
			listener.setOpenGLContext(paramGL10);
		}
	}

	public void setPlayerLevel(int paramInt) {
		for (StatsAdapter listener : listeners) {
			listener.setPlayerLevel(paramInt);
		}
		// The player level int is appended to the prefix as decimal text, so level 7 sends the
		// prefix followed by "7".
		reportEvent(HexDecryptUtils.decrypt(new byte[] {}, 25) + paramInt, null);
	}

	public void startLevel(String paramString) {
		for (StatsAdapter listener : listeners) {
			listener.startLevel(paramString);
		}
		reportEvent(HexDecryptUtils.decrypt(new byte[] {}, 235) + paramString, null);
	}

	public void trackCommonParameter(Map<String, Object> paramMap) {

		for (StatsAdapter listener : listeners) {
			listener.trackCommonParameter(paramMap);
		}
	}

	public void trackCustomParameter(String paramString) {
		Iterator<StatsAdapter> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			((StatsAdapter) localIterator.next()).trackCustomParameter(paramString);
		}
	}

	/**
	 * Like the other plain forwarders, this has no try block, so an exception from one listener
	 * skips the rest and reaches the caller.
	 */
	public void use(String paramString, int paramInt, double paramDouble) {
		for (StatsAdapter listener : listeners) {
			listener.use(paramString, paramInt, paramDouble);
		}
	}
}
