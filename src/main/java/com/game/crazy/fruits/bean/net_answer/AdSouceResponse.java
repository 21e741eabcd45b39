package com.game.crazy.fruits.bean.net_answer;

import java.util.List;
import java.util.Map;

public class AdSouceResponse {
    private List<SourceInfo> sourceInfoList;

    private Map<String, Object> target;

    public List<SourceInfo> getSourceInfoList() {
        return sourceInfoList;
    }

    public Map<String, Object> getTarget() {
        return target;
    }
}
