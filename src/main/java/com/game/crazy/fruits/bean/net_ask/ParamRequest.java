package com.game.crazy.fruits.bean.net_ask;

public class ParamRequest extends BaseRequest {

    public ParamRequest(String message) {
        super(message);
    }

    public ParamRequest() {
    }
}
