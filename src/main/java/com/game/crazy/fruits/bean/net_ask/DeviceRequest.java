package com.game.crazy.fruits.bean.net_ask;

import android.os.Build;

import java.util.List;
import java.util.UUID;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.net.DeviceInfo;
import letf.uqv.util.PrefsStore;
import letf.uqv.device.DeviceUtils;

public class DeviceRequest {
    private List<String> lanList;
    private long requestTime;

    private boolean isRoot;
    private boolean enableAdb;
    private int dewidth;
    private String channel;
    private String language;
    private String lv;
    private String appCode;
    private String mac;
    private String country = PrefsStore.getString(StringDecoder.decode("",""),"");
    private String network;
    private int adSdk;
    private String requestId;
    private String displayCountry;
    private String model;
    private String brand;
    private String osRom;
    private String androidId;
    private String smId;
    private int deheight;
    private int chour;
    private String deVersion;
    private boolean wifiProxy;
    private String timeZone;
    private boolean isCharging;
    private String userId;
    private int vc;
    private String deDensity;
    private boolean vpn;
    private String clientIp;
    private String vn;
    private boolean simStatus;
    private String deviationX;
    private String deviationY;
    private String deviationZ;
    private String googleId = PrefsStore.getString(StringDecoder.decode("",""),"");
    private String secret;
    private String m;

    public DeviceRequest() {
        requestTime = System.currentTimeMillis();
        isRoot = false;
        enableAdb = PrefsStore.getBoolean(StringDecoder.decode("",""),false);
        dewidth = PrefsStore.getInt(StringDecoder.decode("",""),0);
        channel = DeviceInfo.getUserKey();
        language = PrefsStore.getString(StringDecoder.decode("",""),"");
        lv = StringDecoder.decode("","");
        appCode = DeviceInfo.getDeviceKey();

        mac = PrefsStore.getString(StringDecoder.decode("",""),"");
        network = PrefsStore.getString(StringDecoder.decode("",""),StringDecoder.decode("",""));
        adSdk = 2;
        requestId = UUID.randomUUID().toString();
        displayCountry = PrefsStore.getString(StringDecoder.decode("",""),"");
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        osRom = PrefsStore.getString(StringDecoder.decode("",""),"");
        androidId = PrefsStore.getString(StringDecoder.decode("",""),"");
        smId = "";
        deheight =PrefsStore.getInt(StringDecoder.decode("",""),0);
        chour = DeviceUtils.getHourOfDay();
        deVersion = StringDecoder.decode("","") + Build.VERSION.RELEASE;
        wifiProxy = PrefsStore.getBoolean(StringDecoder.decode("",""),false);
        timeZone = PrefsStore.getString(StringDecoder.decode("",""),"");
        isCharging = PrefsStore.getBoolean(StringDecoder.decode("",""),false);
        userId = DeviceInfo.getUserId();
        vc = DeviceInfo.getRetryLimit();
        deDensity = PrefsStore.getString(StringDecoder.decode("",""),"");
        vpn = PrefsStore.getInt(StringDecoder.decode("",""),0) == 1;
        clientIp = "";
        vn = DeviceInfo.getDeviceModel();
        simStatus = PrefsStore.getInt(StringDecoder.decode("",""),0) == 1;
        deviationX = "";
        deviationY = "";
        deviationZ = "";
        m = StringDecoder.decode("","");
    }

    public int getChour() {
        return chour;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSecret() {
        return secret;
    }

    public void setChour(int chour) {
        this.chour = chour;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
