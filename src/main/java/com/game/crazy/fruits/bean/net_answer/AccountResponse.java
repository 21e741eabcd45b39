package com.game.crazy.fruits.bean.net_answer;

public class AccountResponse {
    private double accountDollar;

    public double getAccountDollar() {
        return accountDollar;
    }
}
