/*
 * Turns the fetched profile HTML page into a ManageProfileResponse using jsoup selectors built
 * from string resources. If the page's error element has text, only that message is returned.
 * Otherwise the form is split into a personal-info block and an address block, and input values,
 * select options and the address mode are read from them. A response with an empty error message
 * is the presenter's signal that parsing produced profile data.
 */
package com.dormevex.mychatrapp.manageProfile;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ManageProfileParser extends BaseParser<ManageProfileResponse> {

    public ManageProfileParser() {
    }

    @Override
    public ManageProfileResponse parse(Activity activity, Document document, String baseURL) {
        ManageProfileResponse manageProfileResponse = new ManageProfileResponse();

        // When the error element has text, the response carries only that message and every
        // profile field stays unset.
        String errorMessage = document.select(activity.getString(R.string.profile_errorDiv_id)).text();
        if (!TextUtils.isEmpty(errorMessage)) {
            manageProfileResponse.setErrorMessage(errorMessage);
            return manageProfileResponse;
        }

        // Every selector below is assembled from string resources, so the page's class and input
        // names are configured in resources, not in this code.
        Element fullInfo = document.select("div."+activity.getString(R.string.customer_profile_form_div)).first();
        Elements infoDivHolders = fullInfo.select("div."+activity.getString(R.string.customer_profile_form_div_outer_holder));
        Element personalInfoDiv = infoDivHolders.first();
        // Elements.next() gives the sibling right after each matched holder, and first() keeps the
        // one after the first holder. With holders A and B as adjacent siblings, personalInfoDiv
        // is A and addressDiv is B.
        Element addressDiv = infoDivHolders.next().first();

        // Elements.val() returns the first match's value, or an empty string when no input
        // matches, so a missing field gives "" rather than null.
        String username = personalInfoDiv.select("input[name="+activity.getString(R.string.username_input_form_name)+"]").val();
        manageProfileResponse.setUserName(username);

        String firstName = personalInfoDiv.select("input[name="+activity.getString(R.string.first_name_input_form_name)+"]").val();
        manageProfileResponse.setFirstName(firstName);

        String lastName = personalInfoDiv.select("input[name="+activity.getString(R.string.last_name_input_form_name)+"]").val();
        manageProfileResponse.setLastName(lastName);

        String middleName = personalInfoDiv.select("input[name="+activity.getString(R.string.middle_name_input_form_name)+"]").val();
        manageProfileResponse.setMiddleName(middleName);

        String email = personalInfoDiv.select("input[name="+activity.getString(R.string.email_address_input_form_name)+"]").val();
        manageProfileResponse.setEmailAddress(email);

        String dob_day = personalInfoDiv.select("input[name="+activity.getString(R.string.day_of_birth_input_form_name)+"]").val();
        manageProfileResponse.setDayOfBirth(dob_day);

        String dob_month = personalInfoDiv.select("input[name="+activity.getString(R.string.month_of_birth_input_form_name)+"]").val();
        manageProfileResponse.setMonthOfBirth(dob_month);

        String dob_year = personalInfoDiv.select("input[name="+activity.getString(R.string.year_of_birth_input_form_name)+"]").val();
        manageProfileResponse.setYearOfBirth(dob_year);

        String securityAnswer = personalInfoDiv.select("input[name="+activity.getString(R.string.security_answer_input_form_name)+"]").val();
        manageProfileResponse.setSecurityAnswer(securityAnswer);

        String postalCode = addressDiv.select("input[name="+activity.getString(R.string.postal_code_input_form_name)+"]").val();
        manageProfileResponse.setPostalCode(postalCode);

        Elements addressLine1Elm = addressDiv.select("input[name="+activity.getString(R.string.address_line1_input_form_name)+"]");
        Elements addressLine2Elm = addressDiv.select("input[name="+activity.getString(R.string.address_line2_input_form_name)+"]");

        if (addressLine1Elm.isEmpty() || addressLine2Elm.isEmpty()) {
            manageProfileResponse.setUseAddressLine(false);

            String streetNumber = addressDiv.select("input[name="+activity.getString(R.string.street_number_input_form_name)+"]").val();
            manageProfileResponse.setStreetNumber(streetNumber);

            String streetName = addressDiv.select("input[name="+activity.getString(R.string.street_name_input_form_name)+"]").val();
            manageProfileResponse.setStreetName(streetName);

            String apartmentNumber = addressDiv.select("input[name="+activity.getString(R.string.apartment_number_input_form_name)+"]").val();
            manageProfileResponse.setApartmentNumber(apartmentNumber);

        } else {
            manageProfileResponse.setUseAddressLine(true);

            String addressLine1 = addressLine1Elm.val();
            manageProfileResponse.setAddressLine1(addressLine1);

            String addressLine2 = addressLine2Elm.val();
            manageProfileResponse.setAddressLine2(addressLine2);
        }

        String city = addressDiv.select("input[name="+activity.getString(R.string.city_input_form_name)+"]").val();
        manageProfileResponse.setCity(city);

        // Only options with a non-empty value and a selected attribute count. If several qualify,
        // the last one overwrites the earlier ones.
        Elements languageSelect = personalInfoDiv.select("select[name="+activity.getString(R.string.language_preference_input_form_name)+"]>option");
        for (int langIdx = 0; langIdx < languageSelect.size(); langIdx++) {
            Element languageItem = languageSelect.get(langIdx);
            if (!TextUtils.isEmpty(languageItem.val()) && languageItem.hasAttr("selected")) {
                manageProfileResponse.setPreferredLanguage(languageItem.val());
            }
        }

        Elements securityQuestionSelect = personalInfoDiv.select("select[name="+activity.getString(R.string.security_question_list_input_form_name)+"]>option");
        ArrayList<String> questionList = new ArrayList<>();
        // Options with an empty value are left out of questionList. The selected index is the loop
        // position qsIdx, counted over all options.
        for (int qsIdx = 0; qsIdx < securityQuestionSelect.size(); qsIdx++) {
            Element questionItem = securityQuestionSelect.get(qsIdx);
            if (!TextUtils.isEmpty(questionItem.val())) {
                if (questionItem.hasAttr("selected")) {
                    manageProfileResponse.setSelectedSecurityQuestionIndex(qsIdx);
                }
                questionList.add(questionItem.text());
            }
        }
        manageProfileResponse.setSecurityQuestionsList(questionList);

        /*
         LinkedHashMap keeps insertion order, so the order of the web page options is preserved
        */
        Map<String, String> provinceMap = new LinkedHashMap<>();
        Elements provinceSelect = addressDiv.select("select[name="+activity.getString(R.string.province_list_input_form_name)+"]>option");
        for (int pIdx = 0; pIdx < provinceSelect.size(); pIdx++) {
            Element provinceItem = provinceSelect.get(pIdx);
            if (!TextUtils.isEmpty(provinceItem.val())) {
                if (provinceItem.hasAttr("selected")) {
                    // The selected province is stored as its display text, not its option value.
                    manageProfileResponse.setSelectedProvince(provinceItem.text());
                }
                provinceMap.put(provinceItem.val(), provinceItem.text());
            }
        }
        manageProfileResponse.setProvinceMap(provinceMap);

        return manageProfileResponse;
    }
}
