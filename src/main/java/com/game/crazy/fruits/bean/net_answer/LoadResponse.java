package com.game.crazy.fruits.bean.net_answer;

import java.util.List;

public class LoadResponse {
    private Config conf;

    private AbTestInfo abTestInfo;

    public Config getConf() {
        return conf;
    }

    public AbTestInfo getAbTestInfo() {
        return abTestInfo;
    }

    public static class Config {
        private boolean audit;

        private int mergeNum;

        public boolean isAudit() {
            return audit;
        }

        public int getMergeNum() {
            return mergeNum;
        }
    }

    public static class AbTestInfo {
        private String ab_tags;

        private List<ABList> ab_lists;

        public String getAb_tags() {
            return ab_tags;
        }

        public List<ABList> getAb_lists() {
            return ab_lists;
        }
    }

    public static class ABList {
    }
}
