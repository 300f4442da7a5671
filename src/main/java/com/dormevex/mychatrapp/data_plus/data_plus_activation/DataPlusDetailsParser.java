/*
 * Builds a DataPlusDetailsResponse from a jsoup Document using Xsoup, with each XPath expression
 * read from a string resource through the given Activity. Each field is set only when its
 * expression matches enough elements, so a missing node leaves that field null instead of failing.
 * Offer elements become Offer objects that carry their text, labels in both languages, price and
 * data amount, plus value attributes used in later calls. A NullPointerException or
 * NumberFormatException stops parsing with the error flag set. After a full pass the flag is also
 * set when any of the eight required fields is still null.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.data_plus.data.Offer;
import com.dormevex.mychatrapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class DataPlusDetailsParser extends BaseParser<DataPlusDetailsResponse> {
    @Override
    public DataPlusDetailsResponse parse(Activity activity, Document document, String dataObject) {
        DataPlusDetailsResponse dataPlusDetailsResponse = new DataPlusDetailsResponse();
        try {
            // Elements.text() joins the text of every match with spaces, so several intro nodes
            // become one string; the anniversary and details fields below take only the first
            // match.
            if (Xsoup.compile(activity.getString(R.string.data_plus_intro_text_url)).evaluate(document).getElements().size() > 0) {
                dataPlusDetailsResponse.setIntroMessage(Xsoup.compile(activity.getString(R.string.data_plus_intro_text_url)).evaluate(document).getElements().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_anniversary_message_url)).evaluate(document).getElements().size() > 0) {
                dataPlusDetailsResponse.setAnniversaryMessage(Xsoup.compile(activity.getString(R.string.data_plus_anniversary_message_url)).evaluate(document).getElements().first().text());
            }
            // The balance is the second matched text (index 1), so at least two matches are
            // required; with a single match the balance stays null and the final check flags an
            // error.
            if (Xsoup.compile(activity.getString(R.string.data_plus_transactions)).evaluate(document).getElements().size() > 1) {
                dataPlusDetailsResponse.setAccountBalance(Xsoup.compile(activity.getString(R.string.data_plus_transactions)).evaluate(document).getElements().eachText().get(1));
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_offers_string)).evaluate(document).getElements().size() > 0) {
                dataPlusDetailsResponse.setOptionString(Xsoup.compile(activity.getString(R.string.data_plus_offers_string)).evaluate(document).getElements().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_details_string)).evaluate(document).getElements().size() > 0) {
                dataPlusDetailsResponse.setDetailsString(Xsoup.compile(activity.getString(R.string.data_plus_details_string)).evaluate(document).getElements().first().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_payment_options_string)).evaluate(document).getElements().size() > 1) {
                dataPlusDetailsResponse.setPaymentOptionsString(Xsoup.compile(activity.getString(R.string.data_plus_payment_options_string)).evaluate(document).getElements().get(1).text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_activation_string)).evaluate(document).getElements().size() > 0) {
                dataPlusDetailsResponse.setActivationString(Xsoup.compile(activity.getString(R.string.data_plus_activation_string)).evaluate(document).getElements().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_offers)).evaluate(document).getElements().size() > 0) {
                // One Offer is built for each entry of this text list, in document order.
                List<String> offerList = Xsoup.compile(activity.getString(R.string.data_plus_offers)).evaluate(document).getElements().eachText();
                List<Offer> offersResponse = new ArrayList<>();
                Offer offers;
                for (int i = 0; i < offerList.size(); i++) {
                    offers = new Offer();
                    offers.setInfo(offerList.get(i).trim());
                    // The offer text is stored under the device language, and the other language
                    // comes from the value attribute of the alternative-language element; for
                    // example, when the default locale language equals the en resource, offerEn
                    // gets this offer's trimmed text and offerFr gets that attribute.
                    if (Xsoup.compile(activity.getString(R.string.data_plus_offer_languages)).evaluate(document).getElements().size() > 0) {
                        if (Locale.getDefault().getLanguage().equals(activity.getString(R.string.en))) {
                            offers.setOfferEn(offerList.get(i).trim());
                            offers.setOfferFr(Xsoup.compile(activity.getString(R.string.data_plus_offer_alternative_language)).evaluate(document).getElements().attr("value"));
                        } else {
                            offers.setOfferFr(offerList.get(i).trim());
                            offers.setOfferEn(Xsoup.compile(activity.getString(R.string.data_plus_offer_alternative_language)).evaluate(document).getElements().attr("value"));
                        }
                    }
                    // The untrimmed offer text is passed in. Price and data are set only when the
                    // returned list has at least two entries, with index 0 as the price and index
                    // 1 as the data.
                    List<String> finalOfferList = Utils.dataPlusOfferBuilder(offerList.get(i));
                    if (finalOfferList != null && finalOfferList.size() > 1) {
                        offers.setPrice(finalOfferList.get(0));
                        offers.setData(finalOfferList.get(1));
                        // The unit is the gigabytes resource when the raw offer text contains it,
                        // and the megabytes resource in every other case, including text with no
                        // unit at all.
                        offers.setDataValue(offerList.get(i).contains(activity.getString(R.string.dash_gigabytes)) ? activity.getString(R.string.dash_gigabytes) : activity.getString(R.string.dash_megabytes));
                    }
                    //Set the new values for data snacks, the values that needs to be used later for in sequential calls will be on the tag 'value'
                    if (Xsoup.compile(activity.getString(R.string.data_plus_offers)).evaluate(document).getElements().hasAttr("value")) {
                        offers.setDataSnackOffers(Xsoup.compile(activity.getString(R.string.data_plus_offers)).evaluate(document).getElements().get(i).attr("value"));
                        offers.setDataSnackId(Xsoup.compile(activity.getString(R.string.data_plus_offer_snack_id)).evaluate(document).getElements().attr("value"));
                    }
                    offersResponse.add(offers);
                }
                dataPlusDetailsResponse.setOffers(offersResponse);
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            dataPlusDetailsResponse.setError(true);
            return dataPlusDetailsResponse;
        }

        // Reached only when no exception occurred. The response keeps whatever was found but is
        // flagged as an error when any required field is absent; an empty offers list still counts
        // as present.
        if (dataPlusDetailsResponse.getOffers() == null
                || dataPlusDetailsResponse.getAccountBalance() == null
                || dataPlusDetailsResponse.getAnniversaryMessage() == null
                || dataPlusDetailsResponse.getActivationString() == null
                || dataPlusDetailsResponse.getDetailsString() == null
                || dataPlusDetailsResponse.getIntroMessage() == null
                || dataPlusDetailsResponse.getOptionString() == null
                || dataPlusDetailsResponse.getPaymentOptionsString() == null) {
            dataPlusDetailsResponse.setError(true);
        }
        return dataPlusDetailsResponse;
    }
}
