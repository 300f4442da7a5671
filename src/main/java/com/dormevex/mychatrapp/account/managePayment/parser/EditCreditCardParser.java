/*
 * Turns the edit-card page into an EditCreditCardResponse. It either copies the page's error text
 * or fills the card's current values and the choices for each field. Hidden input values are read
 * first as defaults. Later passes over the select options, and a province value found in a script
 * tag, can then overwrite those defaults. The order of these steps decides which value wins.
 */
package com.dormevex.mychatrapp.account.managePayment.parser;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.EditCreditCardResponse;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.Xsoup;

public class EditCreditCardParser extends BaseParser<EditCreditCardResponse> {

    @Override
    public EditCreditCardResponse parse(Activity activity, Document doc, String response) {
        // On the error path only the error is set, so every other field keeps whatever default
        // EditCreditCardResponse gives it.
        EditCreditCardResponse editCreditCardResponse = new EditCreditCardResponse();

        //Check whether the page shows an error
        if (Xsoup.compile(activity.getString(R.string.credit_card_wrapper)).evaluate(doc).getElements().select("h1")
                .text().equals(activity.getString(R.string.ERROR))) {
            //Get error string
            String error = Xsoup.compile(activity.getString(R.string.credit_card_wrapper)).evaluate(doc).getElements().select("p")
                    .text();
            //Set error string
            editCreditCardResponse.setError(error);
        } else {
            // Requires the page to contain the form: first() returns null when nothing matches,
            // and the select calls below would then throw.
            Element elementsByEditCardRequest = doc.select(activity.getString(R.string.payment_devices_form)).first();

            //set last four card digits
            String digits = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.card_fourth_four) + "]").val();
            editCreditCardResponse.setLastFour(digits);

            //set default selected_expire_month
            String defaultMonth = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.expiry_month) + "]").val();
            // This is only the starting value; the month options loop below replaces it if an
            // option carries the selected attribute.
            editCreditCardResponse.setSelectedExpiryMonth(defaultMonth);
            //set default selected_expire_year
            String defaultYear = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.expiry_year) + "]").val();
            editCreditCardResponse.setSelectedExpiryYear(defaultYear);

            //set first_name
            String firstName = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.first_name) + "]").val();
            editCreditCardResponse.setFirstName(firstName);

            //set last_name
            String lastName = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.last_name) + "]").val();
            editCreditCardResponse.setLastName(lastName);

            //set address_1
            String address = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.address1) + "]").val();
            editCreditCardResponse.setAddress(address);

            //set address_3
            String suite = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.address3) + "]").val();
            editCreditCardResponse.setSuite(suite);

            //set default selected country
            String selectedCounty = elementsByEditCardRequest.select("input[name=" + activity.getString(R.string.card_fourth_four) + "]").val();
            // This value can be replaced later by the country options loop when an option is
            // marked selected.
            editCreditCardResponse.setSelectedCounty(selectedCounty);

            //set city
            String city = elementsByEditCardRequest.select(
                    "input[name=" + activity.getString(R.string.city) + "]").val();
            editCreditCardResponse.setCity(city);

            //set region
            String selectedProvince = elementsByEditCardRequest.select(
                    "input[name=" + activity.getString(R.string.region) + "]").val();
            // This input value stays as the selected province unless the script lookup further
            // down finds a default and replaces it.
            editCreditCardResponse.setSelectedProvince(selectedProvince);

            //set postal_codes
            String postalCode = elementsByEditCardRequest.select(
                    "input[name=" + activity.getString(R.string.postal_code) + "]").val();
            editCreditCardResponse.setPostalCode(postalCode);

            //First possible expire months
            Elements expireFirstMonth = elementsByEditCardRequest.select(
                    "select[name=" + activity.getString(R.string.expiry_month) + "]>option");
            ArrayList<String> expireMonths = new ArrayList<>();
            for (Element expireFirst : expireFirstMonth) {
                // Options with an empty value are skipped, such as a blank placeholder entry, so
                // they are neither listed nor selectable as a default.
                if (!TextUtils.isEmpty(expireFirst.val())) {
                    if (expireFirst.hasAttr("selected")) {
                        // If several options carry the selected attribute, the last one wins,
                        // because each match overwrites the previous value.
                        editCreditCardResponse.setSelectedExpiryMonth(expireFirst.val());
                    }
                    expireMonths.add(expireFirst.val());
                }
            }
            editCreditCardResponse.setMonths(expireMonths);

            //Second possible expire years
            Elements expireFirstYear = elementsByEditCardRequest.select(
                    "select[name=" + activity.getString(R.string.expiry_year) + "]>option");
            ArrayList<String> expireYears = new ArrayList<>();
            for (Element expireFirst : expireFirstYear) {
                if (!TextUtils.isEmpty(expireFirst.val())) {
                    if (expireFirst.hasAttr("selected")) {
                        editCreditCardResponse.setSelectedExpiryYear(expireFirst.val());
                    }
                    expireYears.add(expireFirst.val());
                }
            }
            editCreditCardResponse.setYears(expireYears);

            //set provinces array
            Elements counties = elementsByEditCardRequest.select("select[name=" + activity.getString(R.string.region) + "]>option");
            ArrayList<String> provinceArrayList = new ArrayList<>();
            for (Element county : counties) {
                if (!TextUtils.isEmpty(county.val())) {
                    provinceArrayList.add(county.val());
                }
            }
            editCreditCardResponse.setProvinces(provinceArrayList);

            //get default province
            String defaultSelectedProvince = null;
            Elements provinceScript = doc.select("script");
            // The loop does not stop at the first match, so when several script tags match,
            // group(1) from the last one is kept.
            for (Element scriptTag : provinceScript) {
                Pattern p = Pattern.compile(activity.getString(R.string.regular_epression_province));
                Matcher m = p.matcher(scriptTag.html());
                if (m.find()) {
                    defaultSelectedProvince = m.group(1);
                }
            }

            // When no script matched, the value from the region input set above is left unchanged.
            if (!TextUtils.isEmpty(defaultSelectedProvince)) {
                // Double quotes are stripped before the value is placed into the
                // selected_province_url format string, which is then compiled as an XPath
                // expression.
                defaultSelectedProvince = defaultSelectedProvince.replaceAll("\"", "");
                String defaultProvinceUrl = activity.getString(R.string.selected_province_url, defaultSelectedProvince);
                // Elements.text() joins the text of all matched nodes; if the expression matches
                // nothing it returns an empty string, and that empty string still replaces the
                // earlier province.
                defaultSelectedProvince = Xsoup.compile(defaultProvinceUrl).evaluate(doc).getElements().text();
                editCreditCardResponse.setSelectedProvince(defaultSelectedProvince);
            }

            //set countries array
            Elements elementsByCountry = elementsByEditCardRequest.select(
                    "select[name=" + activity.getString(R.string.country) + "]>option");
            ArrayList<String> countryArrayList = new ArrayList<>();
            for (Element nextCount : elementsByCountry) {
                if (!TextUtils.isEmpty(nextCount.val())) {
                    if (nextCount.hasAttr("selected")) {
                        // Runs after the hidden-input read, so a selected option overrides the
                        // country taken from the input field.
                        editCreditCardResponse.setSelectedCounty(nextCount.val());
                    }
                    countryArrayList.add(nextCount.val());
                }
            }
            editCreditCardResponse.setCountries(countryArrayList);
        }

        return editCreditCardResponse;
    }
}
