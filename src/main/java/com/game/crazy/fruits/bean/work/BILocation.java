/*
 * Holds one ad location code string, read and written through a getter and setter.
 */
package com.game.crazy.fruits.bean.work;

public class BILocation {
    private String adLocationCode;

    public String getAdLocationCode() {
        return adLocationCode;
    }

    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }
}
