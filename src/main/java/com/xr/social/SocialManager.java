/*
 * Loads social-platform agents named in configuration and routes each request by an integer type
 * to the matching agent. init reads a folder of XML texts (folder name taken from ReportHelper)
 * and collects one class name per file into configValues. It then creates each SocialAgent
 * subclass by reflection and adds it to agents only when that agent's init completion Runnable
 * runs. Finally it reads an asset XML to choose defaultType. Per-type methods look up the agent
 * with getAgent and mostly do nothing, or answer null or false, when none matches; the activity
 * lifecycle methods forward to every listed agent, and a wxAppid slot holds queued StringCallbacks
 * until setWxAppid supplies the id.
 */
package com.xr.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.agent.SocialAgent;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import app.ui.overlay.callback.ResponseListener;
import app.ui.overlay.callback.ResultStub;
import app.ui.overlay.callback.StringCallback;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;
import app.core.support.ui.util.ResourceLoader;
import app.cache.disk.file.setup.AppContextHolder;
import app.stats.client.ReportHelper;

/**
 * 社交SDK管理器
 */
public class SocialManager {

	/**
	 * Filled only from the init completion callbacks in loadAgent, so an agent whose init never
	 * calls back is never listed; getAgent returns the first entry whose type matches.
	 */
	private List<SocialAgent> agents = new ArrayList<SocialAgent>();

	/**
	 * Guards init so configuration and agents load at most once per instance.
	 */
	private boolean inited = false;

	/**
	 * Created lazily by getInstance; every accessor below goes through this shared instance.
	 */
	private static SocialManager instance = null;

	// 微信AppId
	private volatile String wxAppid;

	// 微信AppId回调接口
	private CopyOnWriteArrayList<StringCallback> wxCallbacks;

	/**
	 * Stays 0 until init runs; init sets 1 and then raises it to 2, 3 or 4 only when the asset
	 * text matches one of the compared strings. getDefaultAgent looks up this type.
	 */
	private int defaultType = 0;

	// 配置中读取到的社交代理类名
	private static final List<String> configValues = new ArrayList<String>() {
	};

	/**
	 * 得到SocialManager的实例
	 */
	public static SocialManager getInstance() {
		// Lazy creation with no lock; the first call creates the instance and later calls return
		// it.
		if (instance == null) {
			instance = new SocialManager();
		}
		return instance;
	}

	public void init() {

		// inited is set before any loading, so an exception later in this block still marks the
		// instance as initialised, and later calls return at once without retrying.
		synchronized (this) {
			if (inited) {
				return;
			}
			inited = true;
			Context context = AppContextHolder.getInstance().getContext();
			loadConfig(context);
			// Agents load in configValues order; a class name listed in two files is loaded twice
			// and yields two agents.
			for (String configValue : configValues) {

				loadAgent(configValue);
			}
			// Fallback when the asset is missing or unparseable, or its text matches nothing,
			// because every exception below is swallowed.
			defaultType = 1;
			try {
				InputStream is = AppContextHolder.getInstance().getContext().getAssets()
						.open(Base64DecryptUtils.decrypt(new byte[]{}, 99));

				DocumentBuilderFactory factory = null;
				DocumentBuilder builder = null;
				Document document = null;
				Element root = null;
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				document = builder.parse(is);
				root = document.getDocumentElement();
				if (root != null) {
					// Only the first element with this tag is read. The comparisons ignore case,
					// so text that equals the second compared string in any letter case sets
					// defaultType to 2.
					Node node = root.getElementsByTagName(
							Base64DecryptUtils.decrypt(new byte[]{}, 217)).item(0);
					if (node != null) {
						// The text is not trimmed, so surrounding whitespace prevents every match
						// and leaves defaultType at 1.
						String type = node.getTextContent();
						if (type.equalsIgnoreCase(
								Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
							defaultType = 1;
						} else if (type.equalsIgnoreCase(
								Base64DecryptUtils.decrypt(new byte[]{}, 229))) {
							defaultType = 2;
						} else if (type
								.equalsIgnoreCase(HexDecryptUtils
										.decrypt(
												new byte[]{},
												82))) {
							defaultType = 3;
						} else if (type
								.equalsIgnoreCase(Base64DecryptUtils
										.decrypt(
												new byte[]{},
												215))) {
							defaultType = 4;
						}
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * 读取配置中的社交代理类名
	 */
	private void loadConfig(Context context) {

		Logger2.debug(
				HexDecryptUtils.decrypt(
						new byte[]{},
						169),
				HexDecryptUtils.decrypt(
						new byte[]{},
						78));
		// A null context returns before the clear, so any earlier configValues are kept.
		if (context == null)
			return;
		// Cleared so that a repeated call replaces the list instead of appending to it.
		configValues.clear();
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		try {
			// The folder to scan is named by a value queried from ReportHelper, not fixed here.
			String socialString = ReportHelper
					.obtain()
					.queryKey(Base64DecryptUtils.decrypt(new byte[]{}, 147));
			Logger2.debug(
					HexDecryptUtils.decrypt(
							new byte[]{},
							242),
					HexDecryptUtils.decrypt(
							new byte[]{},
							188)
							+ socialString);
			// Each list entry is treated as the full XML text of one file.
			List<String> shoptFiles = ResourceLoader.loadFolder(context,
					socialString);
			Logger2.debug(
					HexDecryptUtils.decrypt(
							new byte[]{},
							158),
					HexDecryptUtils.decrypt(
							new byte[]{},
							201)
							+ shoptFiles);
			// A null or empty list leaves configValues empty, so init then loads no agents.
			if (shoptFiles != null && shoptFiles.size() != 0) {
				for (String xmlText : shoptFiles) {
					factory = DocumentBuilderFactory.newInstance();
					builder = factory.newDocumentBuilder();
					InputStream xmlInputStream = new ByteArrayInputStream(
							xmlText.getBytes());
					Document document = builder.parse(xmlInputStream);
					Element root = document.getDocumentElement();
					if (root != null) {
						Logger2.debug(
								Base64DecryptUtils
										.decrypt(
												new byte[]{},
												14),
								HexDecryptUtils
										.decrypt(
												new byte[]{},
												65));
						// Only the first matching element per file is used, so each file adds at
						// most one class name.
						Node node = root.getElementsByTagName(
								Base64DecryptUtils.decrypt(
										new byte[]{},
										193)).item(0);
						if (node != null) {
							configValues.add(node.getTextContent());
							Logger2.debug(
									Base64DecryptUtils.decrypt(
											new byte[]{},
											185),
									HexDecryptUtils.decrypt(
											new byte[]{},
											53)
											+ node.getTextContent());
						}
					}
				}
			}

		} catch (IOException e) {

			// The loop sits inside this try, so a parse failure in one file skips every file after
			// it; names already added are kept.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		} catch (SAXException e) {

			e.printStackTrace();
		} finally {
			// Logged whether or not parsing failed.
			Logger2.debug(
					Base64DecryptUtils.decrypt(
							new byte[]{},
							138),
					Base64DecryptUtils.decrypt(
							new byte[]{},
							168));
		}
	}

	/**
	 * 按类名加载社交代理并初始化
	 * 
	 * @param soName 代理类名
	 */
	private void loadAgent(final String soName) {
		String tmp = Base64DecryptUtils
				.decrypt(
						new byte[]{},
						58)
				+ soName;
		Logger2.debug(
				HexDecryptUtils.decrypt(
						new byte[]{},
						37),
				tmp);

		// A null name returns only after the log line above has been written.
		if (soName == null)
			return;
		Class<?> tClass = SocialAgent.class;
		// The class is resolved through the loader that loaded this manager.
		ClassLoader classLoader = this.getClass().getClassLoader();
		try {
			Class<?> agentClass = classLoader.loadClass(soName);

			// 判断是否可以赋值的类型
			if (tClass.isAssignableFrom(agentClass)) {
				// Needs an accessible no-argument constructor; a missing class, a failed
				// constructor or any other exception is caught below and the agent is skipped
				// silently.
				final SocialAgent agent = (SocialAgent) agentClass.newInstance();
				Logger2.debug(
						HexDecryptUtils.decrypt(
								new byte[]{},
								236),
						Base64DecryptUtils
								.decrypt(
										new byte[]{},
										88));
				// The agent is listed only when it runs this callback, which may be later, so
				// getAgent can return null right after init returns.
				agent.init(AppContextHolder.getInstance().getContext(),
						new Runnable() {

							@Override
							public void run() {

								Logger2.debug(
										Base64DecryptUtils
												.decrypt(
														new byte[]{},
														0),
										HexDecryptUtils
												.decrypt(
														new byte[]{},
														11)
												+ soName);
								// Adds to the shared list from whatever thread the agent runs the
								// callback on.
								agents.add(agent);
							}
						});

			}

		} catch (Exception e) {
		}

	}

	public SocialAgent getAgent(int type) {

		// Linear scan in load order; returns null when no listed agent reports the requested type.
		for (SocialAgent agent : agents) {
			if (agent.getType() == type) {
				return agent;
			}
		}
		return null;
	}

	public void launchMiniProgram(int type, String userName, String path) {
		// Nothing happens when no agent matches; the call runs on the caller's thread.
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			agent.launchMiniProgram(userName, path);
		}

	}

	public HashMap<String, String> getUserInfo(int type) {
		// Null when there is no agent or the agent returns no result; otherwise the result is
		// copied into a new map by populate.
		HashMap<String, String> result = null;
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			ResultStub userInfo = agent.getUserInfo();
			if (userInfo != null) {
				result = userInfo.populate(new HashMap<String, String>());
			}
		}
		return result;
	}

	public void setUserInfo(int type, HashMap<String, String> info) {
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			agent.setUserInfo(info);
		}
	}

	/**
	 * Same lookup and null rules as getUserInfo, applied to the login result.
	 */
	public HashMap<String, String> getLoginResult(int type) {
		HashMap<String, String> result = null;
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			ResultStub temp = agent.getLoginResult();
			if (temp != null) {
				result = temp.populate(new HashMap<String, String>());
			}
		}
		return result;
	}

	public SocialAgent getDefaultAgent() {
		return getAgent(defaultType);
	}

	public void login(final int type) {
		// Posted to the main thread; the result is only logged and never returned to the caller.
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.login(new ResponseListener() {

						@Override
						public void onResult(ResultStub result) {
							Logger2.debug("SocialManager", "login " + result.populate(new HashMap<String, String>()));
						}

					});
				}
			}
		});

	}

	/**
	 * Same as login(type) but passes tenentId on to the agent.
	 */
	public void login(final int type, final int tenentId) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.login(tenentId, new ResponseListener() {

						@Override
						public void onResult(ResultStub result) {
							Logger2.debug("SocialManager", "login " + result.populate(new HashMap<String, String>()));
						}

					});
				}
			}
		});

	}

	public void login(final int type, final ResponseListener loginListener) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.login(loginListener);
				} else {
					// The listener receives null when no agent matches, so callers must accept a
					// null result; the listener itself must be non-null.
					loginListener.onResult(null);
				}
			}
		});

	}

	/**
	 * Posted to the main thread; ignored when no agent matches.
	 */
	public void logout(final int type) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.logout();
				}
			}
		});

	}

	public boolean isLogined(int type) {
		boolean result = false;
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			result = agent.isLogined();
		}
		return result;

	}

	public void askPeopleForSomething(final int posterId,
			final String[] posterUrls, final String posterText,
			final String posterName, final int posterType) {
		// Runs on the calling thread, unlike login and share; posterType chooses the agent and the
		// result is only logged.
		SocialAgent agent = getInstance().getAgent(posterType);
		if (agent != null) {
			agent.askPeopleForSomething(posterId, posterUrls, posterText,
					posterName, new ResponseListener() {

						@Override
						public void onResult(ResultStub result) {
							Logger2.debug("SocialManager", "askPeopleForSomething " + result.populate(new HashMap<String, String>()));
						}
					});

		}

	}

	public void share(final HashMap<String, String> params) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				// The type comes from a params entry; it must be a decimal integer string, since
				// parseInt throws otherwise.
				if (params != null
						&& params.get(Base64DecryptUtils
								.decrypt(new byte[]{}, 232)) != null) {
					int type = Integer
							.parseInt(params
									.get(HexDecryptUtils
											.decrypt(
													new byte[]{},
													244)));
					SocialAgent agent = getInstance().getAgent(type);
					if (agent != null) {
						agent.share(params, new ResponseListener() {

							@Override
							public void onResult(ResultStub result) {
								if (result != null) {
									Logger2.debug("SocialManager", "share " + result.getLabel());
								}
							}
						});
					}
				}
			}
		});

	}

	/**
	 * False when no agent of this type is listed, including before that agent's init callback has
	 * run.
	 */
	public boolean isInited(int type) {
		boolean result = false;
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			result = agent.isInited();
		}
		return result;

	}

	/**
	 * Runs synchronously; returns Boolean.FALSE when params is null, the type entry is absent or
	 * no agent matches.
	 */
	public Boolean inviteEnable(HashMap<String, String> params) {
		if (params != null
				&& params.get(HexDecryptUtils
						.decrypt(new byte[]{}, 60)) != null) {
			int type = Integer
					.parseInt(params
							.get(HexDecryptUtils
									.decrypt(
											new byte[]{},
											163)));
			SocialAgent agent = getInstance().getAgent(type);
			if (agent != null) {
				return agent.inviteEnable();
			}
		}
		return Boolean.FALSE;

	}

	/**
	 * Same type lookup as share; the invite result is ignored.
	 */
	public void invite(final HashMap<String, String> params) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (params != null
						&& params.get(Base64DecryptUtils
								.decrypt(new byte[]{}, 197)) != null) {
					int type = Integer
							.parseInt(params
									.get(HexDecryptUtils
											.decrypt(
													new byte[]{},
													110)));
					SocialAgent agent = getInstance().getAgent(type);
					if (agent != null) {
						agent.invite(params, new ResponseListener() {

							@Override
							public void onResult(ResultStub result) {
							}
						});
					}
				}
			}
		});

	}

	public void openWxCustomer(final String nickName, final String pageUrl,
			final ResponseListener listener) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				// Always uses agent type 1, independent of defaultType.
				SocialAgent agent = getInstance().getAgent(1);
				if (agent != null) {
					agent.openWxCustomer(nickName, pageUrl, listener);
				} else {
					listener.onResult(null);
				}

			}
		});

	}

	public void updateUserInfo(final int type, final int tenentId) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					// A tenentId of 0 selects the overload without a tenant id; any other value is
					// passed on.
					if (tenentId == 0) {
						agent.updateUserInfo(new ResponseListener() {

							@Override
							public void onResult(ResultStub result) {
								Logger2.debug("SocialManager", "updateUserInfo " + result.populate(new HashMap<String, String>()));
							}
						});

					} else {
						agent.updateUserInfo(new ResponseListener() {

							@Override
							public void onResult(ResultStub result) {
								Logger2.debug("SocialManager", "updateUserInfo " + result.populate(new HashMap<String, String>()));
							}
						}, tenentId);

					}
				}
			}
		});

	}

	/**
	 * As with login(type, listener), the listener gets null when no agent matches.
	 */
	public void updateUserInfo(final int type, final ResponseListener listener) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.updateUserInfo(listener);
				} else {
					listener.onResult(null);
				}
			}
		});

	}

	/**
	 * Lifecycle and intent events go to listed agents in load order; agents that have not yet
	 * called back from init miss them.
	 */
	public void activityOnNewIntent(Activity targetActivity, Intent intent) {
		for (SocialAgent agent : agents) {
			agent.onNewIntent(targetActivity, intent);
		}
	}

	public void activityOnActivityResult(Activity targetActivity,
			int requestCode, int resultCode, Intent data) {
		for (SocialAgent agent : agents) {
			agent.onActivityResult(targetActivity, requestCode, resultCode, data);
		}
	}

	public void activityOnCreate(Activity targetActivity) {
		// Calls init first, but only agents whose init callback has already run receive this
		// onCreate.
		init();
		for (SocialAgent agent : agents) {
			agent.onCreate(targetActivity);
		}
	}

	public void activityOnRestart(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onRestart(targetActivity);
		}
	}

	public void activityOnResume(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onResume(targetActivity);
		}
	}

	public void activityOnPause(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onPause(targetActivity);
		}
	}

	public void activityOnStop(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onStop(targetActivity);
		}
	}

	public void activityOnDestroy(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onDestroy(targetActivity);
		}
	}

	public void activityonStart(Activity targetActivity) {
		for (SocialAgent agent : agents) {
			agent.onStart(targetActivity);
		}
	}

	public void activityOnSaveInstanceState(Activity targetActivity,
			Bundle outState) {
		for (SocialAgent agent : agents) {
			agent.onSaveInstanceState(targetActivity, outState);
		}
	}

	public void activityOnConfigurationChanged(Activity targetActivity,
			Configuration newConfig) {
		for (SocialAgent agent : agents) {
			agent.onConfigurationChanged(targetActivity, newConfig);
		}

	}

	public void openApplication(final int type) {
		MainHandler.post(new Runnable() {

			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null) {
					agent.openApplication();
				}
			}
		});

	}

	public boolean isSupportSocialAgent(int type) {
		boolean result = false;
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			result = agent.isSupport();
		}
		return result;

	}

	private void notifyWxCallbacks() {
		// Locks on the class, not the instance, so notifications are serialised across callers.
		synchronized (SocialManager.class) {
			if (wxCallbacks != null && wxCallbacks.size() != 0) {
				for (StringCallback wxCallback : wxCallbacks) {
					// Each queued callback gets the current wxAppid once and is then removed.
					// Removing while iterating is allowed because a CopyOnWriteArrayList iterator
					// walks a snapshot.
					wxCallback.onStringResult(wxAppid);
					wxCallbacks.remove(wxCallback);
				}
			} else {
				// Reached when nothing is queued; only logs.
				Logger2.info(HexDecryptUtils.decrypt(
						new byte[]{}, 162),
						Base64DecryptUtils.decrypt(new byte[]{}, 10));
			}
		}
	}

	public void registerWxConfigCallback(StringCallback wxCallback) {
		// The list is created lazily even when the callback turns out to be null.
		if (wxCallbacks == null) {
			wxCallbacks = new CopyOnWriteArrayList<StringCallback>();
		}
		if (wxCallback == null) {
			return;
		}
		// When an id is already set the callback is answered at once and not queued; otherwise it
		// waits for setWxAppid.
		if(!TextUtils.isEmpty(wxAppid)) {
			wxCallback.onStringResult(wxAppid);
			return;
		}
		wxCallbacks.add(wxCallback);
	}

	// 事件通知

	public void setWxAppid(String wxappid) {
		// Volatile so that registerWxConfigCallback sees the new value without locking; a null or
		// empty value is still delivered to every queued callback.
		wxAppid = wxappid;

		notifyWxCallbacks();
	}

	public void launchPage(int typ, String pageUrl, String appId) {
		// Only type 3 does anything; every other value returns without action.
		if (typ == 3) {
			try {
				Context targetAppCon = AppContextHolder.getInstance()
						.getContext();
				// getPackageInfo throws when the package is not installed, which sends control to
				// the fallback in the catch block.
				targetAppCon.getPackageManager().getPackageInfo(
						Base64DecryptUtils.decrypt(new byte[]{}, 121), 0);
				targetAppCon = AppContextHolder.getInstance().getContext();
				String actionTy = Base64DecryptUtils.decrypt(new byte[]{}, 135);
				Uri uriTy = Uri.parse(Base64DecryptUtils
						.decrypt(new byte[]{}, 212)
						+ pageUrl);
				Intent intent = new Intent(actionTy, uriTy);
				targetAppCon.startActivity(intent);
			} catch (Exception e) {
				// 目标应用不可用时改用备用地址
				Context targetApp = AppContextHolder.getInstance().getContext();
				// The fallback builds its URI from appId instead of pageUrl; an exception thrown
				// here propagates to the caller.
				Uri uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{},
						224) + appId);
				String action = Base64DecryptUtils.decrypt(new byte[]{}, 40);
				Intent intent = new Intent(action, uri);
				targetApp.startActivity(intent);
			}
		}
	}

}
