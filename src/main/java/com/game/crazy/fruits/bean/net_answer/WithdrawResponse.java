package com.game.crazy.fruits.bean.net_answer;

import java.util.List;

public class WithdrawResponse {
    private List<Amount> amounts;

    private double accountDollar;

    private int level;

    public List<Amount> getAmounts() {
        return amounts;
    }

    public double getAccountDollar() {
        return accountDollar;
    }

    public int getLevel() {
        return level;
    }

    public static class Amount {
        private String amount;

        private RuleGroup ruleGroup;

        public String getAmount() {
            return amount;
        }

        public RuleGroup getRuleGroup() {
            return ruleGroup;
        }
    }

    public static class RuleGroup {
        private String btn_toast;

        private String group_title;

        private List<Rule> rules;

        public String getBtn_toast() {
            return btn_toast;
        }

        public String getGroup_title() {
            return group_title;
        }

        public List<Rule> getRules() {
            return rules;
        }
    }

    public static class Rule {
        private String rule_title;

        private String rule_content;

        private int rule_require;

        private int rule_progress;

        public String getRule_title() {
            return rule_title;
        }

        public String getRule_content() {
            return rule_content;
        }

        public int getRule_require() {
            return rule_require;
        }

        public int getRule_progress() {
            return rule_progress;
        }
    }
}
