package com.game.crazy.fruits.bean.net_ask;

public class AdSouceRequest extends BaseRequest {

    private String adLocationCode;


    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }
}
