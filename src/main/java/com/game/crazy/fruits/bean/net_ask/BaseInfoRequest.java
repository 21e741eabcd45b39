package com.game.crazy.fruits.bean.net_ask;

import java.util.UUID;

import letf.uqv.net.DeviceInfo;
import letf.uqv.net.RewardSdk;
import letf.uqv.device.DeviceUtils;

public class BaseInfoRequest {


    private long requestTime;

    private String country;

    private String m;

    //当前是几点钟
    private int chour;

    private String requestId;

    private String displayCountry;

    private String timeZone;

    private String appCode;

    private String userId;

    private String secret;

    public BaseInfoRequest() {
        this.requestTime = System.currentTimeMillis();
        this.country = DeviceInfo.getDeviceToken();
        this.chour = DeviceUtils.getHourOfDay();
        this.requestId = UUID.randomUUID().toString();
        this.displayCountry = DeviceInfo.getDeviceToken();
        this.timeZone = DeviceInfo.getRegionCode();
        this.appCode = DeviceInfo.getDeviceKey();
        this.userId = DeviceInfo.getUserId();
        this.secret = RewardSdk.buildSign(requestTime,requestId);
    }

    public void setM(String m) {
        this.m = m;
    }
}
