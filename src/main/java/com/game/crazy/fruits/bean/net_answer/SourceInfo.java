package com.game.crazy.fruits.bean.net_answer;

public class SourceInfo {
    private String codeId;

    private String sourceType;

    private String id;

    public String getCodeId() {
        return codeId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getId() {
        return id;
    }
}
