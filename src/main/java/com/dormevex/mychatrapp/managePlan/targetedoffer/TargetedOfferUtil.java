/*
 * Fetches a targeted-offer page and a plan-details page through the activity's loader, scrapes
 * them with XPath expressions kept in string resources, and shows the result as a banner or a plan
 * screen. Each request method checks connectivity, loads a URL, ignores callbacks whose request
 * code or URL differ, parses with a supplied parser, stores the result in one of two static
 * caches, and hands it to a presenter on the UI thread. The present-cached methods reuse those
 * caches without a network call, and invalidateCacheValues clears both. The static parse and
 * present methods match the nested interfaces and are passed as method references.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;
import com.dormevex.mychatrapp.TargetedPlanBannerView;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.Xsoup;

public final class TargetedOfferUtil {
  /**
   * Throwing rather than only being private also stops instantiation through reflection.
   */
  private TargetedOfferUtil() {
    throw new Error("No instances allowed");
  }

  /**
   * Request codes tagged on each load so a callback can tell its own response apart; the banner
   * load has one, and both details requests share the other.
   */
  private static final int TARGETED_OFFER_URL_LOAD_OFFER_BANNER = 900900901;
  private static final int TARGETED_OFFER_URL_LOAD_OFFER_DETAILS = 900900902;

  /**
   * Shared by every request, present and parse method; each finished load overwrites it, with null
   * when parsing finds nothing.
   */
  private static TargetedOffer mCachedOffer;
  private static TargetedPlanWrapper mCachedPlan;

  /**
   * Strategies let callers swap parsing and display; parseForOffer, parseForPlan,
   * presentTargetedOfferBanner, presentPlanBanner and presentPlan have the matching shapes.
   */
  interface TargetedOfferPaser {
    TargetedOffer parseOffer(MainActivity activity, Document document);
  }

  interface TargetedOfferBannerPresenter {
    void presentOfferBanner(MainActivity activity, TargetedOfferBannerView mainOfferBanner, TargetedOffer targetedOffer);
  }

  interface TargetedOfferAsPlanParser {
    TargetedPlanWrapper parsePlan(MainActivity activity, TargetedOffer offer, Document document);
  }

  interface TargetedPlanPresenter {
    void presentPlanBanner(MainActivity activity, TargetedPlanBannerView mainOfferBanner, TargetedPlanWrapper targetedOfferAsPlan);
  }

  interface PlanForTargetedOfferPresenter {
    void presentPlan(MainActivity activity, TargetedPlanWrapper targetedOfferAsPlan);
  }

  static void setCachedTargetedOffer(TargetedOffer offer) {
    mCachedOffer = offer;
  }

  static TargetedOffer getCachedTargetedOffer() {
    return mCachedOffer;
  }

  /**
   * Offline, it shows the no-internet message and stops; otherwise the listener is attached and
   * the banner presented only once the response arrives, and a null parse result is still passed
   * on so the presenter decides what to show.
   */
  static synchronized void requestTargetedOffer(final MainActivity activity, final TargetedOfferBannerView mainOfferBanner, final TargetedOfferPaser parser, final TargetedOfferBannerPresenter presenter, final TargetedOfferBannerView.OfferBannerClickListener listener) {
    if (!Utils.isConnected(activity)) {
      activity.showErrorMessage(activity.getString(R.string.no_internet));
    } else {
      final String bannerUrl = activity.getString(R.string.targeted_offer_banner);

      activity.loadUrl(bannerUrl, TARGETED_OFFER_URL_LOAD_OFFER_BANNER, (document, requestCode, requestUrl) -> {
        // Only handle the response to this particular request
        if (requestCode != TARGETED_OFFER_URL_LOAD_OFFER_BANNER || !requestUrl.equals(bannerUrl))
          return;

        // With parseForOffer as the parser, the cache is written twice, once inside the parser and
        // once here, with the same value.
        mCachedOffer = parser.parseOffer(activity, document);

        mainOfferBanner.setBannerEventListener(listener);

        // The lambda reads the static field when it runs, not when it is posted, so it shows
        // whatever mCachedOffer holds at that moment.
        activity.runOnUiThread(() -> presenter.presentOfferBanner(activity, mainOfferBanner, mCachedOffer));
      });
    }
  }

  /**
   * Skips the network and shows the last cached offer, which is null after invalidateCacheValues
   * and makes presentTargetedOfferBanner hide the banner.
   */
  static synchronized void presentCachedTargetedOffer(final MainActivity activity, final TargetedOfferBannerView mainOfferBanner, final TargetedOfferBannerPresenter presenter, final TargetedOfferBannerView.OfferBannerClickListener listener) {
    mainOfferBanner.setBannerEventListener(listener);

    activity.runOnUiThread(() -> presenter.presentOfferBanner(activity, mainOfferBanner, mCachedOffer));
  }

  public synchronized static void invalidateCacheValues() {
    mCachedPlan = null;
    mCachedOffer = null;
  }

  /**
   * The offer title is the text of every node the short-description expression matches, joined by
   * spaces as jsoup Elements.text() does; an empty match clears the cache and returns null.
   */
  static TargetedOffer parseForOffer(MainActivity activity, Document document) {
    Elements elements = Xsoup.compile(activity.getString(R.string.targeted_offer_xsoup_shortdesc)).evaluate(document).getElements();

    if (elements.isEmpty()) {
      setCachedTargetedOffer(null);

      return null;
    } else {
      TargetedOffer targetedOffer = new TargetedOffer();

      targetedOffer.setOfferTitle(elements.text());

      setCachedTargetedOffer(targetedOffer);

      return targetedOffer;
    }
  }

  /**
   * Returns null when the plan container is missing or has no text, or when dataRow or
   * detailsHidden matches nothing.
   */
  static TargetedPlanWrapper parseForPlan(MainActivity activity, TargetedOffer targetedOffer, Document planDetailsDocument) {
    // Only the first match is used, and a container holding nothing but whitespace counts as empty
    // under hasText.
    Element trgtOfferPlans = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_trgtOfferPlans)).evaluate(planDetailsDocument).getElements().first();

    if (trgtOfferPlans == null || !trgtOfferPlans.hasText())
      return null;

    // Both lookups are scoped to the container rather than the whole document, and only the first
    // match of each is kept.
    Element dataRow = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_dataRow)).evaluate(trgtOfferPlans).getElements().first();
    Element detailsHidden = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_detailsHidden)).evaluate(trgtOfferPlans).getElements().first();

    if (dataRow == null || detailsHidden == null)
      return null;

    TargetedPlanWrapper planWrapper = new TargetedPlanWrapper();

    // Elements.attr takes the named attribute from the first matched element that has it, val()
    // reads the first match's value, and text() joins the text of all matches.
    planWrapper.category = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_table)).evaluate(trgtOfferPlans).getElements().attr(activity.getString(R.string.targeted_offer_plan_xsoup_table_class));
    planWrapper.id = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_planId)).evaluate(dataRow).getElements().val();
    planWrapper.title = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_planNameText)).evaluate(dataRow).getElements().text();
    planWrapper.amount = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_planAmountText)).evaluate(dataRow).getElements().text();
    planWrapper.bannerDescription = planWrapper.title;
    planWrapper.bannerLeftText = activity.getString(R.string.targeted_offer_banner_left_title);

    // For example, a row of three cells fills the banner-title format with the amount and the span
    // text of the second cell; the else branch needs at least two children to reach index 1.
    Elements children = dataRow.children();

    // With two columns the title is just the amount; otherwise the second column's span text is added
    if (children.size() == 2)
      planWrapper.bannerTitle = planWrapper.amount;
    else
      planWrapper.bannerTitle = activity.getString(R.string.targeted_offer_plan_banner_title_data, planWrapper.amount, children.get(1).select("span").text());

    // Only li elements under the includes-details match become detail lines.
    Elements includesDetails = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_includesDetails)).evaluate(detailsHidden).getElements().select("li");

    // LinkedHashMap keeps list order; a repeated item text keeps its first position but takes the
    // later flag, which is true when an anchor in the item has an href.
    Map<String, Boolean> details = new LinkedHashMap<>();

    // If several items carry a style attribute, the last one's text becomes the auto-pay bonus
    // string.
    for (Element detailsIncluded : includesDetails) {
      details.put(detailsIncluded.text(), detailsIncluded.select("a").hasAttr("href"));

      // A styled list item carries the auto-pay bonus text
      if (detailsIncluded.hasAttr("style"))
        planWrapper.autoPayBonusString = detailsIncluded.text();
    }

    planWrapper.details = details;
    // addOns is true when at least one div sits under the add-ons match.
    planWrapper.addOns = !Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_dataAddons)).evaluate(detailsHidden).getElements().select("div").isEmpty();

    planWrapper.bonusDisclaimer = Xsoup.compile(activity.getString(R.string.targeted_offer_plan_xsoup_legalDisclaimer)).evaluate(detailsHidden).getElements().text();
    // Every plan parsed here is marked as a regular plan.
    planWrapper.planType = Plan.REGULAR_PLAN_TYPE;

    return planWrapper;
  }

  static void setCachedTargetedPlan(TargetedPlanWrapper cachedPlan) {
    mCachedPlan = cachedPlan;
  }

  static TargetedPlanWrapper getCachedTargetedPlan() {
    return mCachedPlan;
  }

  /**
   * Passes the caller's offer to the parser unchanged; parseForPlan never reads it, so the null
   * from processDeepLink is accepted.
   */
  static synchronized void requestPlanForTargetedOffer(final MainActivity activity, final TargetedOffer targetedOffer, final TargetedOfferAsPlanParser parser, final PlanForTargetedOfferPresenter presenter) {
    if (!Utils.isConnected(activity)) {
      activity.showErrorMessage(activity.getString(R.string.no_internet));
    } else {
      final String detailsUrl = activity.getString(R.string.targeted_offer_details);

      activity.loadUrl(detailsUrl, TARGETED_OFFER_URL_LOAD_OFFER_DETAILS, (document, requestCode, requestUrl) -> {
        if (requestCode != TARGETED_OFFER_URL_LOAD_OFFER_DETAILS || !requestUrl.equals(detailsUrl))
          return;

        // A failed parse caches null, and with presentPlan as the presenter the user is then sent
        // to the dashboard.
        mCachedPlan = parser.parsePlan(activity, targetedOffer, document);

        activity.runOnUiThread(() -> presenter.presentPlan(activity, mCachedPlan));
      });
    }
  }

  /**
   * Same details load as requestPlanForTargetedOffer, but it takes the offer from the cache, which
   * is null if no offer was parsed, and shows the result as a banner instead of opening the plan
   * screen.
   */
  static synchronized void requestForTargetedPlan(final MainActivity activity, final TargetedPlanBannerView targetedPlanBannerView, final TargetedOfferAsPlanParser parser, final TargetedPlanPresenter presenter, final TargetedPlanBannerView.OfferPlanBannerClickListener listener) {
    if (!Utils.isConnected(activity)) {
      activity.showErrorMessage(activity.getString(R.string.no_internet));
    } else {
      final String detailsUrl = activity.getString(R.string.targeted_offer_details);

      activity.loadUrl(detailsUrl, TARGETED_OFFER_URL_LOAD_OFFER_DETAILS, (document, requestCode, requestUrl) -> {
        if (requestCode != TARGETED_OFFER_URL_LOAD_OFFER_DETAILS || !requestUrl.equals(detailsUrl))
          return;

        mCachedPlan = parser.parsePlan(activity, mCachedOffer, document);

        targetedPlanBannerView.setBannerEventListener(listener);

        activity.runOnUiThread(() -> presenter.presentPlanBanner(activity, targetedPlanBannerView, mCachedPlan));
      });
    }
  }

  /**
   * Cache-only counterpart of requestForTargetedPlan; with presentPlanBanner as the presenter, a
   * null cache hides the banner.
   */
  static synchronized void presentCachedTargetedPlan(final MainActivity activity, final TargetedPlanBannerView mainPlanBanner, final TargetedPlanPresenter presenter, final TargetedPlanBannerView.OfferPlanBannerClickListener listener) {
    mainPlanBanner.setBannerEventListener(listener);

    activity.runOnUiThread(() -> presenter.presentPlanBanner(activity, mainPlanBanner, mCachedPlan));
  }

  /**
   * Parses an already loaded details document without a network call, replacing the plan cache as
   * a side effect.
   */
  static synchronized TargetedPlanWrapper parseTargetedPlan(MainActivity activity, Document planDetails, TargetedOfferAsPlanParser parser) {
    mCachedPlan = parser.parsePlan(activity, mCachedOffer, planDetails);

    return mCachedPlan;
  }

  /**
   * The progress bar is shown before the request; presentPlan hides it itself only when no plan
   * was parsed.
   */
  public synchronized static void processDeepLink(final MainActivity activity) {
    activity.showProgressBar();

    requestPlanForTargetedOffer(activity, null, TargetedOfferUtil::parseForPlan, TargetedOfferUtil::presentPlan);
  }

  /**
   * Hides the banner when no offer was found, and hides the progress bar in both cases.
   */
  static void presentTargetedOfferBanner(MainActivity activity, TargetedOfferBannerView targetedOfferBanner, TargetedOffer targetedOffer) {
    if (targetedOffer == null) {
      targetedOfferBanner.show(false);
    } else {
      targetedOfferBanner.setOffer(targetedOffer);
      targetedOfferBanner.show(true);
    }

    activity.hideProgressBar();
  }

  /**
   * Same show-or-hide rule as the offer banner, applied to a parsed plan.
   */
  static void presentPlanBanner(MainActivity activity, TargetedPlanBannerView targetedPlanBanner, TargetedPlanWrapper targetedPlan) {
    if (targetedPlan == null) {
      targetedPlanBanner.show(false);
    } else {
      targetedPlanBanner.setPlan(targetedPlan);
      targetedPlanBanner.show(true);
    }

    activity.hideProgressBar();
  }

  /**
   * Opens PlanFragment with the plan, a header Plan titled from the category resource, and whether
   * the user's current plan is expired; with no plan it navigates to the dashboard instead.
   */
  static void presentPlan(MainActivity activity, TargetedPlanWrapper targetedPlan) {
    if (targetedPlan != null) {
      Plan description = new Plan();
      description.setHeader(true);
      description.setPlanTitle(activity.getString(R.string.targeted_offer_category_title));

      activity.showFragment(PlanFragment.newInstance(targetedPlan.createPlan(), description, activity.getUserData().getCurrentPlan().isExpired()), PlanFragment.TAG);
    } else {
      activity.setNavigationToDashboard(null);
      activity.hideProgressBar();
    }
  }
}
