package com.game.crazy.fruits.bean.net_answer;

public class ProfitResponse {
    private int isNew;

    private double rewardDollar;

    private String extData;

    private int showAdv;

    public int getIsNew() {
        return isNew;
    }

    public double getRewardDollar() {
        return rewardDollar;
    }

    public String getExtData() {
        return extData;
    }

    public int getShowAdv() {
        return showAdv;
    }
}
