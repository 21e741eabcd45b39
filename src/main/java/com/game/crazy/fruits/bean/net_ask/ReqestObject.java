package com.game.crazy.fruits.bean.net_ask;

public class ReqestObject {

     private String codeId;
     private String adId;
     private int rType;
     private String rMsg;

    public String getAdId() {
        return adId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getrMsg() {
        return rMsg;
    }

    public int getrType() {
        return rType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setrMsg(String rMsg) {
        this.rMsg = rMsg;
    }

    public void setrType(int rType) {
        this.rType = rType;
    }
}
