/*
 * Turns the HTML of the account dashboard page into a DashboardResponse, and also writes plan and
 * account-expiry details into the user data held by MainActivity. parse checks the page first,
 * then runs a fixed sequence of private extractors. Each extractor finds elements with jsoup CSS
 * selectors or Xsoup XPath expressions read from string resources, and stores what it finds in the
 * shared mResponse field. Several extractors pair a dt label with the dd at the same list
 * position, and some read a number from the word just before a unit token. getTextInfo depends on
 * getTalkInfo having run first, since it does nothing once texts are already marked unlimited.
 */
package com.dormevex.mychatrapp.dashboard;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.utils.Utils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.Xsoup;

public class DashboardParser extends BaseParser<DashboardResponse> {
    /**
     * Replaced by each parse call and filled by the extractors, so two parses on one parser
     * instance share and overwrite it.
     */
    private DashboardResponse mResponse;

    @Override
    public DashboardResponse parse(Activity activity, Document doc, String data) {
        // Assigned before the null check, so a null document still leaves a fresh empty response
        // in the field while the method returns null.
        mResponse = new DashboardResponse();
        if (doc == null)
            return null;
        Elements divSpan = Xsoup.compile("").evaluate(doc).getElements();
        // A page whose selected elements lack the account-details class yields null instead of a
        // partial response.
        if (!divSpan.hasClass("account-details"))
            return null;

        // getCurrentPlan and getAccountStatus cast the activity to MainActivity and write to its
        // user data, so any other activity type throws ClassCastException here.
        getCurrentPlan(activity, doc);
        getDataInfo(activity, doc);
        getTalkInfo(activity, doc);
        getTextInfo(activity, doc);
        getAnnivesaryDate(activity, doc);
        getActivationDate(activity, doc);
        getPlanValue(activity, doc);
        getBalance(activity, doc);
        getAutoPayStatus(activity, doc);
        getDataPlusStatus(activity, doc);
        getAccountStatus(activity, doc);
        getAddonId(activity, doc);
        checkForTargetOffer(activity, doc);

        return mResponse;
    }

    private void getCurrentPlan(Activity activity, Document doc) {
        AccountDetails data = (((MainActivity) activity).getUserData());
        Plan plan = new Plan();
        // Title and amount share one format resource, each filled with its own id resource, and
        // the selected text is stored as it is.
        plan.setPlanTitle(doc.select(activity.getString(R.string.dashboard_myplan_plan_data, activity.getString(R.string.dashboard_myplan_plan_data_id_plan))).text());
        plan.setPlanAmount(doc.select(activity.getString(R.string.dashboard_myplan_plan_data, activity.getString(R.string.dashboard_myplan_plan_data_id_amount))).text());
        Elements plandetails = doc.select(activity.getString(R.string.dashboard_myplan_planDetails_div));
        // Any match for the expired-plan selector inside the plan details marks the plan expired;
        // otherwise the flag keeps its Plan default.
        if (plandetails.select(activity.getString(R.string.dashboard_myplan_expiredPlan_div)).size() > 0)
            plan.setExpired(true);

        List<String> details = plandetails.select(activity.getString(R.string.dashboard_myplan_includesDetails_div)).select("li").eachText();
        // LinkedHashMap keeps the page order of the include lines; a repeated line collapses into
        // one entry, and every value starts as false.
        Map<String,Boolean> mytreemap = new LinkedHashMap<>();
        for (String s : details) {
            mytreemap.put(s,false);
        }
        // Bonus offers are dd entries with the bonus class, each paired with the dt at the same
        // position, so the list needs one dt per dd in order. Example: dt 'Bonus data' with dd '1
        // GB' adds the key 'Bonus data: 1 GB'.
        if(doc.select(activity.getString(R.string.dashboard_myplan_Account_details_dl)).select("dd").hasClass(activity.getString(R.string.dashboard_myplan_bonus_offer_class))) {
            for(int i=0; i<doc.select(activity.getString(R.string.dashboard_myplan_Account_details_dl)).select("dd").size(); i++) {
                if(doc.select(activity.getString(R.string.dashboard_myplan_Account_details_dl)).select("dd").get(i).hasClass(activity.getString(R.string.dashboard_myplan_bonus_offer_class))) {
                    mytreemap.put(doc.select(activity.getString(R.string.dashboard_myplan_Account_details_dl)).select("dt").get(i).text()+": "+ doc.select(activity.getString(R.string.dashboard_myplan_Account_details_dl)).select("dd").get(i).text(),false);
                }
            }
        }
        plan.setPlanDetails(mytreemap);

        // Add-ons are flagged only because the add-on container exists; the description is the
        // joined text of its data rows.
        if (doc.select(activity.getString(R.string.dashboard_myplan_addonInfo_div)).size() > 0) {
            plan.setAddOns(true);
            AddOn addOn = new AddOn();
            addOn.setDescription(doc.select(activity.getString(R.string.dashboard_myplan_addonInfo_div)).select(activity.getString(R.string.dashboard_myplan_dataRow_tr)).text());
            plan.setAddOn(addOn);
        }
        // The finished plan goes to the shared account details, not to mResponse.
        data.setCurrentPlan(plan);
    }

    private void getAccountStatus(Activity activity, Document doc) {
        MainActivity mainAct = ((MainActivity) activity);
        AccountDetails data = mainAct.getUserData();
        Elements e = Xsoup.compile(activity.getString(R.string.dashboard_plan_fee_header_xpath)).evaluate(doc).getElements();
        List<String> headerStrings = e.select("dt").eachText();
        // index stays 0 when neither label is found; if both the English and French labels appear,
        // the French position wins.
        int index = 0;
        if (headerStrings.contains(activity.getString(R.string.dashboard_account_string_en))) {
            index = headerStrings.indexOf((activity.getString(R.string.dashboard_account_string_en)));
        } else
            index = 0;
        if(headerStrings.contains(activity.getString(R.string.dashboard_account_string_fr))) {
            index = headerStrings.indexOf(activity.getString(R.string.dashboard_account_string_fr));
        }
        String accountStatus = "";
        // Position 0 counts as not found, so a label in the first dt is ignored. The value is the
        // dd at the same position from the value XPath, which assumes both lists line up.
        if (index > 0) {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_plan_fee_value_xpath)).evaluate(doc).getElements();
            List<String> accountStatusStrings = e2.select("dd").eachText();
            accountStatus = accountStatusStrings.get(index);
            // Expiry is a substring test against either language's expired word, and the flag is
            // set both ways, so an earlier true is cleared.
            if(accountStatus.contains(activity.getString(R.string.dasboard_expired_string_en)) || accountStatus.contains(activity.getString(R.string.dasboard_expired_string_fr))) {
                data.setExpiredAccount(true);
            }
            else
                data.setExpiredAccount(false);
            // Stores the updated details back on the activity.
            mainAct.setUserData(data);

        }
    }

    private void getDataInfo(Activity activity, Document doc) {
        try {
            // totalRemainingGBs sums plan allowances, and totalRemainingMBsInGBs holds the single
            // remaining amount; both are in GB.
            Double totalRemainingGBs = 0.0, totalRemainingMBsInGBs = 0.0;
            Elements planDataElms = Xsoup.compile(activity.getString(R.string.dashboard_xpath)).evaluate(doc).getElements();
            List<String> allDataStrings = planDataElms.select("dd").eachText();
            for (String planDataString : allDataStrings) {
                // Entries that mention neither unit are skipped.
                if ((!planDataString.contains(activity.getString(R.string.dash_gigabytes)) && !planDataString.contains(activity.getString(R.string.dash_megabytes))))
                    continue;

                // An entry without the remaining word is an allowance: Utils.parsePlanData
                // normalises it, then the token just before the exact unit word is parsed.
                // Example: '2 GB' splits to ['2','GB'], so gbIndex is 1 and 2.0 is added.
                if (!planDataString.contains(activity.getString(R.string.dash_remaining))) {
                    planDataString = Utils.parsePlanData(planDataString);
                    List<String> parsedDataStringsArray = Arrays.asList(planDataString.split(" "));
                    // When an entry contains both units, only the GB branch runs.
                    if (planDataString.contains(activity.getString(R.string.dash_gigabytes))) {
                        int gbIndex = parsedDataStringsArray.indexOf(activity.getString(R.string.dash_gigabytes));
                        if (gbIndex > 0) {
                            totalRemainingGBs += Double.parseDouble(parsedDataStringsArray.get(gbIndex - 1));
                        }
                    } else if (planDataString.contains(activity.getString(R.string.dash_megabytes))) {
                        int mbIndex = parsedDataStringsArray.indexOf(activity.getString(R.string.dash_megabytes));
                        if (mbIndex > 0) {
                            // Megabytes convert at 1000 per GB, so '500 MB' adds 0.5.
                            totalRemainingGBs += ((Double.parseDouble(parsedDataStringsArray.get(mbIndex - 1))) / 1000);
                        }
                    }
                } else {
                    // The first entry with the remaining word ends the loop. Only an MB figure is
                    // read, and the raw token is stored as a string before
                    // Utils.parseRemainingData turns it into a number.
                    List<String> parsedDataStringsArray = Arrays.asList(planDataString.split(" "));
                    int mbIndex = parsedDataStringsArray.indexOf(activity.getString(R.string.dash_megabytes));
                    if (mbIndex > 0) {
                        String remainingData = parsedDataStringsArray.get(mbIndex - 1);

                        mResponse.setRemainingDataString(remainingData);

                        remainingData = Utils.parseRemainingData(remainingData);
                        totalRemainingMBsInGBs = ((Double.parseDouble(remainingData)) / 1000);
                    }
                    break;
                }
            }

            // These setters run only if nothing threw; a bad number jumps to the catch and leaves
            // both values unset on the response.
            mResponse.setPlanData(totalRemainingGBs);
            mResponse.setRemainingData(totalRemainingMBsInGBs);

        } catch (NullPointerException | NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    private void getTalkInfo(Activity activity, Document doc) {
        try {
            Elements talkElms = Xsoup.compile(activity.getString(R.string.dashboard_text_total_xpath)).evaluate(doc).getElements();
            List<String> allTalkStrings = talkElms.select("li").eachText();
            // The li items from the text-total XPath are tried first, and the talk string is the
            // first item containing 'talk' in any case.
            if(!allTalkStrings.isEmpty()) {
                for (String s : allTalkStrings) {
                    if (s.toLowerCase().contains("talk")) {
                        mResponse.setTotalTalkString(s.trim());
                        break;
                    }
                }
                // Only the second item is checked for texts. It must name text and contain the
                // unlimited word, and then both the flag and the texts string are set.
                if(allTalkStrings.size() > 1
                        && (allTalkStrings.get(1).contains(activity.getString(R.string.dash_Text))
                        || allTalkStrings.get(1).contains(activity.getString(R.string.dash_text)))) {
                    if(allTalkStrings.get(1).contains(activity.getString(R.string.dash_ui_unlimited))) {
                        mResponse.setTextUnlimited(true);
                        mResponse.setTotalTextsString(allTalkStrings.get(1));
                    }
                }
            } else {
                // Fallback when there are no li items: the talk XPath text is split on the dash_i
                // resource. Part 0 becomes the talk string and part 1 is checked for unlimited
                // texts, which here sets only the flag.
                String allTalkStringss = Xsoup.compile(activity.getString(R.string.dashboard_talk_xpath)).evaluate(doc).getElements().text();
                if(!allTalkStringss.isEmpty()) {
                    String[] talkParts = allTalkStringss.split(activity.getString(R.string.dash_i));
                    mResponse.setTotalTalkString(talkParts[0]);
                    if(talkParts.length > 1
                            && (talkParts[1].contains(activity.getString(R.string.dash_Text))
                            || talkParts[1].contains(activity.getString(R.string.dash_text)))) {
                        if(talkParts[1].contains(activity.getString(R.string.dash_ui_unlimited))) {
                            mResponse.setTextUnlimited(true);
                        }
                    }
                }
            }
        } catch (NullPointerException | NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    private void getTextInfo(Activity activity, Document doc) {
        try {
            // When texts are already unlimited nothing below runs, so totalTexts and
            // remainingTexts stay unset.
            if(!mResponse.isTextUnlimited()) {
                Elements textElms = Xsoup.compile(activity.getString(R.string.dashboard_text_total_xpath)).evaluate(doc).getElements();
                List<String> allTextStrings = textElms.select("li").eachText();
                for (String s : allTextStrings) {
                    // Plural 'Texts'/'texts' items and singular 'Text'/'text' items take separate
                    // branches, and items with a cent sign are skipped in both.
                    if (s.contains(activity.getString(R.string.dash_Texts)) || s.contains(activity.getString(R.string.dash_texts))) {
                        if(s.contains("¢"))
                            continue;
                        // The capitalised unlimited word counts on its own, while the lower-case
                        // one counts only when the item does not mention incoming texts.
                        if (s.contains(activity.getString(R.string.dash_Unlimited))
                                || (s.contains(activity.getString(R.string.dash_unlimited))
                                && !s.contains(activity.getString(R.string.dash_Incoming))
                                && !s.contains(activity.getString(R.string.dash_incoming)))) {
                            mResponse.setTextUnlimited(true);
                            mResponse.setTotalTextsString(s);
                            break;
                        } else {
                            // The total is the token before the exact 'Texts' word, or else before
                            // 'texts'. Example: '250 Texts' gives index 1 and a total of 250.
                            List<String> parsedTextStringsArray = Arrays.asList(s.split(" "));
                            int textIndex = parsedTextStringsArray.indexOf(activity.getString(R.string.dash_Texts));
                            if (textIndex > 0) {
                                String totalTextCount = parsedTextStringsArray.get(textIndex - 1);
                                mResponse.setTotalTexts(Integer.valueOf(totalTextCount));
                            } else {
                                textIndex = parsedTextStringsArray.indexOf(activity.getString(R.string.dash_texts));
                                if (textIndex > 0) {
                                    String totalTextCount = parsedTextStringsArray.get(textIndex - 1);
                                    mResponse.setTotalTexts(Integer.valueOf(totalTextCount));
                                }
                            }
                            // Remaining counts come from table rows of a separate XPath. A row
                            // with texts and the remaining word supplies the token before that
                            // word, and a later matching row overwrites an earlier one.
                            Elements remainingTextElms = Xsoup.compile(activity.getString(R.string.dashboard_text_remaining_xpath)).evaluate(doc).getElements();
                            List<String> remainingTextStrings = remainingTextElms.select("tr").eachText();
                            for (String remainingText : remainingTextStrings) {
                                if (remainingText.contains(activity.getString(R.string.dash_Texts)) || remainingText.contains(activity.getString(R.string.dash_texts))) {
                                    if (remainingText.contains(activity.getString(R.string.dash_remaining))) {
                                        parsedTextStringsArray = Arrays.asList(remainingText.split(" "));
                                        textIndex = parsedTextStringsArray.indexOf(activity.getString(R.string.dash_remaining));
                                        if (textIndex > 0) {
                                            String remainingTextCount = parsedTextStringsArray.get(textIndex - 1);
                                            mResponse.setRemainingTexts(Integer.valueOf(remainingTextCount));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if (s.contains(activity.getString(R.string.dash_Text)) || s.contains(activity.getString(R.string.dash_text))) {
                        // Singular items are used only when they mention neither incoming texts
                        // nor a cent sign.
                        if (!s.contains(activity.getString(R.string.dash_Incoming)) && !s.contains(activity.getString(R.string.dash_incoming)) && !s.contains("¢")) {
                            if (s.contains(activity.getString(R.string.dash_Unlimited)) || s.contains(activity.getString(R.string.dash_unlimited))) {
                                mResponse.setTextUnlimited(true);
                                mResponse.setTotalTextsString(s.trim());
                                break;
                            } else {
                                List<String> parsedTextStringsArray = Arrays.asList(s.split(" "));
                                // Every numeric token is taken in turn, so the last number in the
                                // item becomes the total.
                                for(String t : parsedTextStringsArray) {
                                    if(Utils.isNumeric(t)) {
                                        mResponse.setTotalTexts(Integer.valueOf(t));
                                    }
                                }
                                Elements remainingTextElms = Xsoup.compile(activity.getString(R.string.dashboard_text_remaining_xpath)).evaluate(doc).getElements();
                                List<String> remainingTextStrings = remainingTextElms.select("tr").eachText();
                                for (String remainingText : remainingTextStrings) {
                                    // Unlike the plural branch, this remaining search also accepts
                                    // rows with only the singular words.
                                    if (remainingText.contains(activity.getString(R.string.dash_Texts)) || remainingText.contains(activity.getString(R.string.dash_texts)) || remainingText.contains(activity.getString(R.string.dash_Text)) || remainingText.contains(activity.getString(R.string.dash_text))) {
                                        if (remainingText.contains(activity.getString(R.string.dash_remaining))) {
                                            parsedTextStringsArray = Arrays.asList(remainingText.split(" "));
                                            int textIndex = parsedTextStringsArray.indexOf(activity.getString(R.string.dash_remaining));
                                            if (textIndex > 0) {
                                                String remainingTextCount = parsedTextStringsArray.get(textIndex - 1);
                                                mResponse.setRemainingTexts(Integer.valueOf(remainingTextCount));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // A remaining count above the total raises the total; for example, total 100 and
                // remaining 150 leave both at 150. A NumberFormatException earlier in the method
                // skips this step.
                if(mResponse.getRemainingTexts() != null && mResponse.getTotalTexts() != null) {
                    if (mResponse.getRemainingTexts() > mResponse.getTotalTexts())
                        mResponse.setTotalTexts(mResponse.getRemainingTexts());
                }
            }
        } catch (NullPointerException | NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    private void getAnnivesaryDate(Activity activity, Document doc) {
        Elements e = Xsoup.compile(activity.getString(R.string.dashboard_anniv_header_xpath)).evaluate(doc).getElements();
        List<String> headerStrings = e.select("dt").eachText();
        // Same label-position lookup as getAccountStatus: index 0 means not found, including a
        // label in the first dt, and the matching dd from the value XPath becomes the raw date
        // string.
        int index = 0;
        if (headerStrings.contains(activity.getString(R.string.anniversary))) {
            index = headerStrings.indexOf((activity.getString(R.string.anniversary)));
        } else
            index = 0;
        if (index > 0) {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_anniv_value_xpath)).evaluate(doc).getElements();
            List<String> annivesaryDateStrings = e2.select("dd").eachText();
            String annivesaryDate = annivesaryDateStrings.get(index);
            mResponse.setAnniversaryDateString(annivesaryDate);
        }
    }

    private void getActivationDate(Activity activity, Document doc) {
        Elements e = Xsoup.compile(activity.getString(R.string.dashboard_anniv_header_xpath)).evaluate(doc).getElements();
        List<String> headerStrings = e.select("dt").eachText();
        // Same lookup keyed on the activation-date label, and the text is stored unparsed.
        int index = 0;
        if (headerStrings.contains(activity.getString(R.string.activation_date))) {
            index = headerStrings.indexOf((activity.getString(R.string.activation_date)));
        } else
            index = 0;
        if (index > 0) {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_anniv_value_xpath)).evaluate(doc).getElements();
            List<String> activationDateStrings = e2.select("dd").eachText();
            String activationDate = activationDateStrings.get(index);
            mResponse.setActivationDateString(activationDate);
        }
    }

    private void getPlanValue(Activity activity, Document doc) {
        Elements e = Xsoup.compile(activity.getString(R.string.dashboard_plan_fee_header_xpath)).evaluate(doc).getElements();
        List<String> headerStrings = e.select("dt").eachText();
        // Monthly-fee lookup on the plan-fee header and value XPaths, as in getAccountStatus; the
        // fee text is stored unparsed.
        int index = 0;
        if (headerStrings.contains(activity.getString(R.string.monthly_fee))) {
            index = headerStrings.indexOf((activity.getString(R.string.monthly_fee)));
        } else
            index = 0;
        if (index > 0) {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_plan_fee_value_xpath)).evaluate(doc).getElements();
            List<String> planFeeStrings = e2.select("dd").eachText();
            String planFee = planFeeStrings.get(index);
            mResponse.setPlanFee(planFee);
        }
    }

    private void getBalance(Activity activity, Document doc) {
        // Joined text of every match, empty when the XPath finds nothing; no number parsing
        // happens here.
        String accountBalance = Xsoup.compile(activity.getString(R.string.dashboard_balance_xpath)).evaluate(doc).getElements().text();
        mResponse.setBalance(accountBalance);
    }

    private void getAutoPayStatus(Activity activity, Document doc) {
        Elements e = Xsoup.compile(activity.getString(R.string.dashboard_anniv_header_xpath)).evaluate(doc).getElements();
        List<String> headerStrings = e.select("dt").eachText();
        int index = 0;
        if (headerStrings.contains(activity.getString(R.string.autoPayStatus))) {
            index = headerStrings.indexOf((activity.getString(R.string.autoPayStatus)));
        } else
            index = 0;
        if (index > 0) {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_anniv_value_xpath)).evaluate(doc).getElements();
            List<String> autoPayStrings = e2.select("dd").eachText();
            // Enrolled only when the value has the enrolled word and lacks the Not word; otherwise
            // this method leaves the flag at its response default.
            if(autoPayStrings.get(index).contains(activity.getString(R.string.enrolled)) && !autoPayStrings.get(index).contains(activity.getString(R.string.Not))) {
                mResponse.setAutoPayEnrolled(true);
            }
        }
    }

    private void getDataPlusStatus(Activity activity, Document doc) {
        try {
            Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_anniv_header_xpath)).evaluate(doc).getElements();
            // Scans dd texts under the anniversary header XPath, and the first one holding the
            // buy-data-plus string sets needDataPlus.
            List<String> dataPlusStrings = e2.select("dd").eachText();
            for (String dataPlusString : dataPlusStrings) {
                if (dataPlusString.contains(activity.getString(R.string.buy_data_plus_string))) {
                    mResponse.setNeedDataPlus(true);
                    break;
                }
            }
            // Any div whose id contains buyDataPlus marks the data-plus cycles as used up.
            Elements dataPlusErrorElms = Xsoup.compile("//div[contains(@id,'buyDataPlus')]").evaluate(doc).getElements();
            if(dataPlusErrorElms.size() > 0) {
                mResponse.setDataPlusCyclesOver(true);
            }

        } catch (NullPointerException | NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    private void getAddonId(Activity activity, Document doc) {
        Elements e2 = Xsoup.compile(activity.getString(R.string.dashboard_add_on_id_xpath)).evaluate(doc).getElements();

        if(e2.size() > 0) {
            // Reads the first div in the first cell of the first row of the first match, and keeps
            // only the digits of its class attribute; for example, class 'addon-42' gives '42'.
            mResponse.setCurrentPlanAddonId(Xsoup.compile(activity.getString(R.string.dashboard_add_on_id_xpath)).evaluate(doc).getElements().first().select("tr").select("td").first().select("div").first().attributes().get("class").replaceAll("\\D", ""));
        }
    }

    private void checkForTargetOffer(Activity activity, Document doc) {
        // CANADA_FRENCH and FRANCE both have language 'fr', so any French default locale reads the
        // French offer container and every other language reads the English one. The banner flag
        // is true when that container has non-empty text.
        if(Locale.getDefault().getLanguage().equals(Locale.CANADA_FRENCH.getLanguage())
                || Locale.getDefault().getLanguage().equals(Locale.FRANCE.getLanguage())) {
            mResponse.setHasTargetedOfferBanner(!TextUtils.isEmpty(doc.select("div[id=customerOfferDetailsFr]").text()));
        } else {
            mResponse.setHasTargetedOfferBanner(!TextUtils.isEmpty(doc.select("div[id=customerOfferDetails]").text()));
        }
    }
}
