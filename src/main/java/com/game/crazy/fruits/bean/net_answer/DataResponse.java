package com.game.crazy.fruits.bean.net_answer;

import java.util.List;

public class DataResponse {
    private String userId;

    private long registerTime;

    private Rules rules;

    public String getUserId() {
        return userId;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public Rules getRules() {
        return rules;
    }

    public static class Rules {
        private List<ResponseParams> responseParams;

        public List<ResponseParams> getResponseParams() {
            return responseParams;
        }
    }
}
