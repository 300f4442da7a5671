/*
 * Carries one targeted plan scraped by TargetedOfferUtil.parseForPlan, which fills the
 * package-private fields directly; the getters feed the plan banner and createPlan turns the data
 * into a Plan for PlanFragment.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

import com.dormevex.mychatrapp.managePlan.data.Plan;

import java.util.HashMap;
import java.util.Map;

public class TargetedPlanWrapper {
  boolean addOns;
  String amount;
  String category;
  String id;
  String title;
  Map<String, Boolean> details;
  String bonusDisclaimer;
  int planType;
  String bannerTitle;
  String bannerLeftText;
  String bannerDescription;
  String autoPayBonusString;

  public String getBannerLeftText() {
    return bannerLeftText;
  }

  public String getBannerTitle() {
    return bannerTitle;
  }

  public String getBannerDescription() {
    return bannerDescription;
  }

  /**
   * Copies the fields into a non-header Plan flagged as a targeted offer; a missing details map is
   * replaced by an empty one, so a map is always passed on.
   */
  public Plan createPlan() {
    Plan plan = new Plan();

    plan.setHeader(false);
    plan.setPlanId(id);
    plan.setPlanTitle(title);
    plan.setPlanAmount(amount);
    plan.setPlanCategory(category);

    if (details == null)
      plan.setPlanDetails(new HashMap<>());
    else
      plan.setPlanDetails(details);

    plan.setAddOns(addOns);
    plan.setBonusDisclaimerString(bonusDisclaimer);
    plan.setPlanType(planType);
    plan.setTargetedOffer(true);
    plan.setAutoPayBonusString(autoPayBonusString);

    return plan;
  }

}
