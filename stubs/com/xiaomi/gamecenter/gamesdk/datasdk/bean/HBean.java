// Stand-in for the Xiaomi game data SDK (page/click event upload; no registry serves it): the event header.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class HBean {
    public int sdkType;
    public long localTime;
    public String android, os, lang, region, timeZone, imeiMd5, imeiSha1, imeiSha2, ua, oaid, devAppId;
    public String sdkJarVersion, sdkServiceVersion, clientVersion, network, fuid;

    public void setSdkType(int v) { sdkType = v; }
    public void setLocalTime(long v) { localTime = v; }
    public void setAndroid(String v) { android = v; }
    public void setOs(String v) { os = v; }
    public void setLang(String v) { lang = v; }
    public void setRegion(String v) { region = v; }
    public void setTimeZone(String v) { timeZone = v; }
    public void setImeiMd5(String v) { imeiMd5 = v; }
    public void setImeiSha1(String v) { imeiSha1 = v; }
    public void setImeiSha2(String v) { imeiSha2 = v; }
    public void setUa(String v) { ua = v; }
    public void setOaid(String v) { oaid = v; }
    public void setDevAppId(String v) { devAppId = v; }
    public void setSdkJarVersion(String v) { sdkJarVersion = v; }
    public void setSdkServiceVersion(String v) { sdkServiceVersion = v; }
    public void setClientVersion(String v) { clientVersion = v; }
    public void setNetwork(String v) { network = v; }
    public void setFuid(String v) { fuid = v; }
}
