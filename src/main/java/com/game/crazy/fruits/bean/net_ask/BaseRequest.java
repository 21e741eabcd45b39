package com.game.crazy.fruits.bean.net_ask;

import java.util.HashMap;
import java.util.Map;

import letf.uqv.net.RewardSdk;

public class BaseRequest {

    public String m;


    public Map<String,Object> commonInfo;


    public BaseRequest(String m) {
        this.m = m;
        buildDefaultCommonInfo();
    }

    public BaseRequest() {
        buildDefaultCommonInfo();
    }

    public void addCommonInfo(Map<String, Object> mapData) {

        if (mapData == null) return;
        if (commonInfo == null) {
            if (mapData != null && !mapData.isEmpty()) {
                commonInfo = new HashMap<>(mapData.size() * 4 / 3 + 1);
            } else {
                commonInfo = new HashMap<>();
            }
        }
        commonInfo.putAll(mapData);
    }

    public void buildDefaultCommonInfo()
    {
        Map<String, Object> mapData = new HashMap<>();
        mapData.putAll(RewardSdk.buildParams());
        addCommonInfo(mapData);
    }

    public Map<String, Object> getCommonInfo() {
        return commonInfo;
    }

    public String getM() {
        return m;
    }

    public void setCommonInfo(Map<String,Object> commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setM(String m) {
        this.m = m;
    }
}
