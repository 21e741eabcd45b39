package com.game.crazy.fruits.bean.work;

public class DefaultConfigBean {

    private String channel;

    private String appCode;

    private int appVersionCode;

    private String appVersionName;

    private String appName;

    private boolean debug;

    public String getChannel() {
        return channel;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

}
