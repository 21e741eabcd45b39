package com.game.crazy.fruits.bean.net_ask;

import java.util.Map;

public class ProfitRequest extends BaseRequest {

    private Map<String, Object> data;

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
