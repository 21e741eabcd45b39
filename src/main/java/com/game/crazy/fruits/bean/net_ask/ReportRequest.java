package com.game.crazy.fruits.bean.net_ask;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends BaseRequest{



    private Map<String, Object> extendParam = new HashMap<>();
    private Map<String, Object> target = new HashMap<>();

    public Map<String, Object> getExtendParam() {
        return extendParam;
    }

    public Map<String, Object> getTarget() {
        return target;
    }

    public void setExtendParam(Map<String, Object> extendParam) {
        this.extendParam = extendParam;
    }

    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }
}
