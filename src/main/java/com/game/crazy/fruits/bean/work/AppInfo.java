/*
 * Holds a single flag, enAdjust, with a plain getter and setter for it.
 */
package com.game.crazy.fruits.bean.work;

public class AppInfo {

    public boolean enAdjust;

    public boolean isEnAdjust() {
        return enAdjust;
    }

    public void setEnAdjust(boolean enAdjust) {
        this.enAdjust = enAdjust;
    }
}
