package com.game.crazy.fruits.bean.net_answer;

public class ParamResponse {
    private int resCode;

    private String msg;

    private String data;

    public int getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
