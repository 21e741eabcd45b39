package com.game.crazy.fruits.bean.net_answer;

public class ResponseParams {
    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
