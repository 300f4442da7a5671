package com.dormevex.mychatrapp.managePlan;

/**
 * The site's plan-type codes, sent as the groupId of a plan change.
 */
public enum PlanType {
    REGULAR_PLAN("regular"),
    AUTOPAY_PLAN("autopay");

    /**
     * The code string is what gets sent, so renaming a constant does not change the value sent.
     */
    private final String plan;

    PlanType(String plan) {
        this.plan = plan;
    }

    public String getPlan() {
        return plan;
    }
}
