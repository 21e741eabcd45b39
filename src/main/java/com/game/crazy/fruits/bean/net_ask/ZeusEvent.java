package com.game.crazy.fruits.bean.net_ask;

public class ZeusEvent {
    private String event;

    public String getEvent() {
        return event;
    }

    public String getMoney() {
        return money;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    private String money;
}
