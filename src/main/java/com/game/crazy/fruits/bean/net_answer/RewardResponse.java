package com.game.crazy.fruits.bean.net_answer;

public class RewardResponse {
    private String accountDollar;

    private String rewardDollar;

    public String getAccountDollar() {
        return accountDollar;
    }

    public String getRewardDollar() {
        return rewardDollar;
    }
}
