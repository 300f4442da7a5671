/*
 * Turns an enrollment HTML page, already parsed by jsoup, into an AutoPayEnrollmentResponse,
 * taking every selector and form field name from string resources of the given Activity. When the
 * page shows an error list, the response holds only that error text. Otherwise most values are
 * taken by position among the paragraphs of the form's data section, and each "label: value"
 * paragraph is split on colons into a left and a right string.
 */
package com.dormevex.mychatrapp.autoPay;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.utils.Utils;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AutoPayEnrollmentParser extends BaseParser<AutoPayEnrollmentResponse> {

    @Override
    public AutoPayEnrollmentResponse parse(Activity activity, Document doc, String url) {

        AutoPayEnrollmentResponse response = new AutoPayEnrollmentResponse();

        // A null or empty result both mean no error, since TextUtils.isEmpty treats them alike;
        // any other text ends parsing with every other field left null.
        String errorMessage = checkForError(doc, activity);
        if (!TextUtils.isEmpty(errorMessage)) {
            response.setErrorMessage(errorMessage);
            return response;
        }


        Elements formElement = doc.select(activity.getString(R.string.autopay_enrollment_recharge_form_id));
        Elements titleElement = doc.select(activity.getString(R.string.autopay_enrollment_title_div));
        Elements subTitleElement = doc.select(activity.getString(R.string.autopay_enrollment_page_header_body_id));

        response.setTitle(titleElement.text());
        // The first paragraph becomes the subtitle only when the header holds at least two;
        // otherwise subTitle stays null.
        if (subTitleElement.select("p").size() > 1)
            response.setSubTitle(subTitleElement.select("p").get(0).text());

        response.setPaymentToken(formElement.select("input[name=" + activity.getString(R.string.taglib_html_token) + "]").val());

        // From here on the data section is read by position: paragraph 1 is the anniversary date
        // and paragraph 2 the plan, so "Plan: Basic" gives "Plan" and " Basic", keeping the
        // leading space and dropping anything after a second colon.
        formElement = formElement.select(activity.getString(R.string.autopay_enrollment_data_class));
        Elements pElements = formElement.get(0).select("p");
        String[] anniversaryDateStringHolder = pElements.get(1).text().split(":");
        response.setAnniversaryDateStringLeft(anniversaryDateStringHolder[0]);
        response.setAnniversaryDateStringRight(anniversaryDateStringHolder[1]);
        String[] planStringHolder = pElements.get(2).text().split(":");
        response.setPlanStringLeft(planStringHolder[0]);
        response.setPlanStringRight(planStringHolder[1]);

        Elements popUpElement = doc.select(activity.getString(R.string.autopay_enrollment_popup_scroll_div)).select("span");
        String popUpTitle = popUpElement.text();
        response.setExtraMoneyPopUpTitle(popUpTitle.trim());

        // The whole div is selected again so that its text includes the title, which the next line
        // strips out.
        popUpElement = doc.select(activity.getString(R.string.autopay_enrollment_popup_scroll_div));
        // The title is removed as literal text, so characters like "(" or "$" in it are matched
        // as written.
        response.setExtraMoneyPopUpText(popUpElement.text().replace(popUpTitle, "").trim());

        // The third paragraph from the end holds the total; the part after its first colon is kept
        // untrimmed, and totalAmount stays null if there is no colon.
        if (pElements.get(pElements.size() - 3).text().split(":").length > 1) {
            response.setTotalAmount(pElements.get(pElements.size() - 3).text().split(":")[1]);
        }
        // Only the first paragraph whose lower-cased text contains the English or French add-on
        // word is used; with none, both add-on fields stay null.
        for (int i = 0; i < pElements.size(); i++) {
            if (
                    pElements.get(i).text().toLowerCase().contains(activity.getString(R.string.autopay_addon_en)) ||
                            pElements.get(i).text().toLowerCase().contains(activity.getString(R.string.autopay_addon_fr))
                    ) {
                String[] addOnsHolder = pElements.get(i).text().split(":");
                response.setAddOnsLeft(addOnsHolder[0]);
                response.setAddOnsRight(addOnsHolder[1]);
                break;
            }
        }
        // The first paragraph with an extra-amount select that yields at least one value supplies
        // the list and a label, which is the trimmed text before its first colon.
        for (int i = 0; i < pElements.size(); i++) {
            if (getExtraAmountValues(pElements.get(i).select("select[name=" + activity.getString(R.string.extra_amount) + "]>option")).size() > 0) {
                response.setExtraAmountArray(getExtraAmountValues(pElements.get(i).select("select[name=" + activity.getString(R.string.extra_amount) + "]>option")));
                response.setExtraMoneyLabel(pElements.get(i).text().split(":")[0].trim());
                break;
            }
        }

        // The payment device select is expected in the second paragraph from the end.
        Elements paymentDevice = pElements.get(pElements.size() - 2).select("select[name=" + activity.getString(R.string.payment_device) + "]>option");


        ArrayList<CreditCardInfo> creditCardInfos = new ArrayList<>();
        for (int i = 0; i < paymentDevice.size(); i++) {
            CreditCardInfo device = new CreditCardInfo(true);
            Element deviceElement = paymentDevice.get(i);
            // option text is the card number followed by the card type in brackets
            if (!deviceElement.val().equals("-1")) {
                // lastIndexOf takes the last bracket pair, so for "**** 1234 (TYPE)" the type is
                // "TYPE" and the number is "**** 1234 " with its trailing space.
                int firstBracketAppearance = deviceElement.text().lastIndexOf("(");
                int secondBracketAppearance = deviceElement.text().lastIndexOf(")");
                device.setCardType(deviceElement.text().substring(firstBracketAppearance + 1, secondBracketAppearance));
                device.setCardNumber(deviceElement.text().substring(0, firstBracketAppearance));
                device.setCardEditToken(deviceElement.val());
                creditCardInfos.add(device);
            }
        }

        response.setCreditCardInfos(creditCardInfos);

        return response;
    }

    /**
     * Keeps only options with a non-empty value and shortens each label by locale. In English
     * "$25.00" becomes "$25", the text before the first dot. In French "25,00 $" becomes "25" plus
     * the text from three characters after the comma, giving "25 $".
     */
    private ArrayList<String> getExtraAmountValues(Elements options) {

        ArrayList<String> values = new ArrayList<>();

        for (int i = 0; i < options.size(); i++) {
            Element option = options.get(i);
            if (!TextUtils.isEmpty(option.val())) {
                if (Utils.isFrenchLocale()) {
                    values.add(option.text().split(",")[0] + option.text().substring(option.text().indexOf(",") + 3));
                } else {
                    values.add(option.text().split("\\.")[0]);
                }
            }
        }

        return values;
    }


    /**
     * Looks for the error list inside the error container and returns its combined text, or null
     * when it holds no text.
     */
    private String checkForError(Document doc, Activity activity) {
        Elements errorElement = doc.select(activity.getString(R.string.autopay_summary_error_message_id)).select(activity.getString(R.string.autopay_summary_error_list_id));
        if (errorElement.hasText()) {
            return errorElement.text();
        } else {
            return null;
        }
    }
}
