package com.game.crazy.fruits.bean.net_answer;

import com.game.crazy.fruits.bean.work.AppInfo;
import com.game.crazy.fruits.bean.work.BILocation;

import java.util.List;

public class BaseInfoResponse {
    private List<BILocation> locationInfoList;

    private AppInfo appInfo;

    private int healthIntervalTime;

    public List<BILocation> getLocationInfoList() {
        return locationInfoList;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getHealthIntervalTime() {
        return healthIntervalTime;
    }
}
