/*
 * Static helpers for an Android app that check connectivity and GPS, validate and normalise user
 * text (emails, postal codes, region names, dollar amounts, phone numbers, dates), and build form
 * bodies, dialogs and fragment navigation. Page HTML parsed with jsoup goes through
 * getTimeoutError, which inspects it for a session timeout; a non-null message can then be shown
 * with timeoutError, whose Close button restarts the app through MainActivity. Stored credentials
 * take one fixed path: encryptUsernameAndPassword encodes a User, encrypts it with AESHelper and
 * writes it with writeToFile, recording the file name in the "chatr_preference" preferences.
 * decryptUsernameAndPassword reads that preference, loads the bytes with readFromFile and reverses
 * the steps. The class holds no mutable state; the preference file and the files directory are the
 * only shared state.
 */
package com.dormevex.mychatrapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dormevex.mychatrapp.DialogConfirmListener;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.manageProfile.ManageProfileResponse;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.proto.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {

    /**
     * Log tag for this class, taken from the fully qualified class name.
     */
    public static final String TAG = Utils.class.getName();

    public static final int FRAGMENT_ATTACHMENT_DELAY = 2000;

    // Analytics
    public static final int ANALYTICS_MAX_STRING_LENGTH = 255;

    // Secure Storage
    public static final String ENCRYPTED_USER_DETAILS_FILENAME = "encrypted_user_details_filename";

    /**
     * SharedPreferences key under which encryptUsernameAndPassword records the base file name that
     * decryptUsernameAndPassword later reads back.
     */
    public static final String ENCRYPTED_USER_DETAILS_FILENAME_PREF = "encrypted_user_details_filename_pref";

    /**
     * No Public constructor for utility classes
     */
    private Utils() {
        // Throwing here also blocks instantiation through reflection, not just through ordinary
        // calls.
        throw new AssertionError("don't create me");
    }

    /**
     * Create a random boolean
     *
     * @param pr the probability that you're looking for a true return
     */
    public static boolean randomSuccess(double pr) {
        // A new Random is made on each call, and nextDouble returns a value in [0, 1), so pr of 0
        // or less never gives true and pr of 1 or more always does; pr = 0.25 gives true on about
        // one call in four.
        Random random = new Random();
        return random.nextDouble() < pr;
    }

    /**
     * Check the connectivity between the app and the internet
     *
     * @param context the app context
     * @return if the app is connected to the internet
     */
    public static boolean isConnected(Context context) {
        // A missing service or no active network both leave the result false rather than throwing.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }
        return isConnected;
    }

    /**
     * Returns false for a null context or a missing LocationManager; otherwise it reports only
     * whether the GPS provider is enabled, not whether a fix is available.
     */
    public static boolean isGpsAvailable(@Nullable Context context) {
        boolean gps_enabled = false;
        if (context != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        return gps_enabled;
    }

    public static Document stringToDocument(String htmlString) {
        return Jsoup.parse(htmlString, "UTF-8");
    }

    /**
     * Check if an email address is valid
     *
     * @param emailString the email to validate
     * @return valid/invalid
     */
    public static boolean emailValidate(String emailString) {
        // matches() requires the whole string to fit the Android email pattern, so surrounding
        // spaces make it invalid.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    public static boolean canadianPostalCodesValidate(String postalCodeString) {
        // The lookahead rejects D, F, I, O, Q or U anywhere in the string; the first letter must
        // be A–V, X or Y, letters must be upper case, and one optional space may sit in the
        // middle, so "K1A 0B1" and "K1A0B1" both match while "k1a 0b1" does not.
        Pattern canadianPostalPattern = Pattern.compile("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$");
        Matcher matcher = canadianPostalPattern.matcher(postalCodeString);
        return matcher.matches();
    }

    /**
     * Round a double to however many digits you like
     *
     * @param value          initial double to round
     * @param numberOfDigits number of digits to round to
     * @return rounded double
     */
    public static double round(double value, int numberOfDigits) {
        // A negative digit count is rejected before any BigDecimal work.
        if (numberOfDigits < 0) {
            throw new IllegalArgumentException();
        }

        // The BigDecimal is built from the exact binary value of the double, and HALF_UP then
        // rounds it to the requested scale; for example, round(3.14159, 2) gives 3.14.
        BigDecimal bigDecimal = new BigDecimal(value).stripTrailingZeros();
        bigDecimal = bigDecimal.setScale(numberOfDigits, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Parse the remaining data string to get a number only
     *
     * @param string remaining data in a string
     * @return number only version of the remaining data
     */
    public static String parseRemainingData(String string) {
        // Only non-breaking spaces, commas and spaces are removed, and letters stay, so "1,024 MB"
        // becomes "1024MB".
        return string.replace("\u00a0", " ").replace(",", "").replace(" ", "");
    }

    public static String parsePlanData(String string) {
        // Colons and parentheses become spaces instead of being removed, so "Data:(5GB)" becomes
        // "Data  5GB " and word boundaries survive for later splitting.
        return string.replace("\u00a0", " ").replace(":", " ").replace("(", " ").replace(")", " ");
    }

    /**
     * Returns the number of whole days from now until the parsed date as a string, or null when
     * inputDateString does not fit inputDateFormat.
     */
    public static String countDays(String inputDateFormat, String inputDateString, Locale local) {

        SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat, local);
        Date firstDate;
        Date secondDate;
        try {
            firstDate = sdf.parse(inputDateString);
            secondDate = Calendar.getInstance().getTime();
            // The difference is target minus now, so past dates give negative counts, and
            // TimeUnit.convert truncates toward zero: a date 36 hours ahead gives "1" and one 36
            // hours back gives "-1".
            long diff = firstDate.getTime() - secondDate.getTime();
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            return String.valueOf(days);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    public static String stateValue(@NonNull String stateString) {
        // Matching is exact and case sensitive; a name not listed, such as "new york" or an
        // existing "NY", falls through and is returned unchanged.
        switch (stateString) {
            case "Alabama":
                stateString = "AL";
                break;
            case "Alaska":
                stateString = "AK";
                break;
            case "Arizona":
                stateString = "AZ";
                break;
            case "Arkansas":
                stateString = "AR";
                break;
            case "California":
                stateString = "CA";
                break;
            case "Colorado":
                stateString = "CO";
                break;
            case "Connecticut":
                stateString = "CT";
                break;
            case "Delaware":
                stateString = "DE";
                break;
            case "Florida":
                stateString = "FL";
                break;
            case "Georgia":
                stateString = "GA";
                break;
            case "Hawaii":
                stateString = "HI";
                break;
            case "Idaho":
                stateString = "ID";
                break;
            case "Illinois":
                stateString = "IL";
                break;
            case "Indiana":
                stateString = "IN";
                break;
            case "Iowa":
                stateString = "IA";
                break;
            case "Kansas":
                stateString = "KS";
                break;
            case "Kentucky":
                stateString = "KY";
                break;
            case "Louisiana":
                stateString = "LA";
                break;
            case "Maine":
                stateString = "ME";
                break;
            case "Maryland":
                stateString = "MD";
                break;
            case "Massachusetts":
                stateString = "MA";
                break;
            case "Michigan":
                stateString = "MI";
                break;
            case "Minnesota":
                stateString = "MN";
                break;
            case "Mississippi":
                stateString = "MS";
                break;
            case "Missouri":
                stateString = "MO";
                break;
            case "Montana":
                stateString = "MT";
                break;
            case "Nebraska":
                stateString = "NE";
                break;
            case "Nevada":
                stateString = "NV";
                break;
            case "New Hampshire":
                stateString = "NH";
                break;
            case "New Jersey":
                stateString = "NJ";
                break;
            case "New Mexico":
                stateString = "NM";
                break;
            case "New York":
                stateString = "NY";
                break;
            case "North Carolina":
                stateString = "NC";
                break;
            case "North Dakota":
                stateString = "ND";
                break;
            case "Ohio":
                stateString = "OH";
                break;
            case "Oklahoma":
                stateString = "OK";
                break;
            case "Oregon":
                stateString = "OR";
                break;
            case "Pennsylvania":
                stateString = "PA";
                break;
            case "Rhode Island":
                stateString = "RI";
                break;
            case "South Carolina":
                stateString = "SC";
                break;
            case "South Dakota":
                stateString = "SD";
                break;
            case "Tennessee":
                stateString = "TN";
                break;
            case "Texas":
                stateString = "TX";
                break;
            case "Utah":
                stateString = "UT";
                break;
            case "Vermont":
                stateString = "VT";
                break;
            case "Virginia":
                stateString = "VA";
                break;
            case "Washington":
                stateString = "WA";
                break;
            case "West Virginia":
                stateString = "WV";
                break;
            case "Wisconsin":
                stateString = "WI";
                break;
            case "Wyoming":
                stateString = "WY";
                break;
        }
        return stateString;
    }

    @NonNull
    public static String provinceValue(@NonNull String provinceString) {
        // Both English and French spellings map to the same two-letter code, and any unlisted
        // value, including an existing code, is returned unchanged.
        switch (provinceString) {
            case "Alberta":
                provinceString = "AB";
                break;
            case "Colombie-Britannique":
            case "British Columbia":
                provinceString = "BC";
                break;
            case "Manitoba":
                provinceString = "MB";
                break;
            case "Nouveau-Brunswick":
            case "New Brunswick":
                provinceString = "NB";
                break;
            case "Terre-Neuve-et-Labrador":
            case "Newfoundland and Labrador":
                provinceString = "NL";
                break;
            case "Nouvelle-Écosse":
            case "Nova Scotia":
                provinceString = "NS";
                break;
            case "Ontario":
                provinceString = "ON";
                break;
            case "Île-du-Prince-Édouard":
            case "Prince Edward Island":
                provinceString = "PE";
                break;
            case "Québec":
            case "Quebec":
                provinceString = "QC";
                break;
            case "Saskatchewan":
                provinceString = "SK";
                break;
            case "Territoires du Nord-Ouest":
            case "Northwest Territories":
                provinceString = "NT";
                break;
            case "Yukon":
                provinceString = "YT";
                break;
            case "Nunavut":
                provinceString = "NU";
                break;
        }
        return provinceString;
    }

    @NonNull
    public static String countryValue(@NonNull Activity activity, @NonNull String countryString) {
        String country;
        // Only an exact match with the localized R.string.usa text yields "US"; every other value,
        // empty included, is treated as "CA".
        if (countryString.equals(activity.getString(R.string.usa))) {
            country = "US";
        } else {
            country = "CA";
        }
        return country;
    }

    public static double convertDollarStrToDouble(String dollarStr) {
        // Empty input and any string containing "NaN" short-circuit to 0.0 before parsing.
        if (TextUtils.isEmpty(dollarStr) || dollarStr.contains("NaN")) {
            return 0.0d;
        } else {
            // Cleanup runs in order: drop "$", turn commas into dots, strip everything but digits
            // and dots, then delete every dot that has another dot after it, so only the last dot
            // stays as the decimal point. "$1,234.56" becomes "1.234.56" and then "1234.56", and
            // "$12,50" becomes "12.50". Input left empty by the cleanup makes the BigDecimal
            // constructor throw NumberFormatException.
            String temp = dollarStr.replace("$", "")
                                   .replace(",", ".")
                                   .replaceAll("[^\\d.]", "")
                                   .replaceAll("\\.(?=.*\\.)", "")
                                   .trim();
            BigDecimal bigDecimal = new BigDecimal(temp);
            bigDecimal.stripTrailingZeros();
            return bigDecimal.doubleValue();
        }
    }

    /**
     * Compares only the language of the default locale, so fr-CA and fr-FR both count as French.
     */
    public static boolean isFrenchLocale() {
        return Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage());
    }

    /**
     * The pattern comes from R.string.date_format; the locale argument is used only when the
     * device language is French, and every other language formats with Locale.CANADA.
     */
    private static SimpleDateFormat getLocaleDateFormat(Context context, Locale locale) {
        SimpleDateFormat sdf;
        String dateStringFormat = context.getString(R.string.date_format);
        if (Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage())) {
            sdf = new SimpleDateFormat(dateStringFormat, locale);
        } else {
            sdf = new SimpleDateFormat(dateStringFormat, Locale.CANADA);
        }
        return sdf;
    }

    /**
     * Uses the same locale rule as getLocaleDateFormat but a fixed full-month-name and day
     * pattern.
     */
    public static SimpleDateFormat getMonthDateFormat(Context context, Locale locale) {
        SimpleDateFormat sdf;
        String dateStringFormat = "MMMM dd";
        if (Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage())) {
            sdf = new SimpleDateFormat(dateStringFormat, locale);
        } else {
            sdf = new SimpleDateFormat(dateStringFormat, Locale.CANADA);
        }
        return sdf;
    }

    public static String getFormattedDate(Context context, Calendar calendar, Locale locale) {
        SimpleDateFormat sdf = getLocaleDateFormat(context, locale);
        return sdf.format(calendar.getTime());
    }

    /**
     * Parses dateStr with the locale date format and returns one Calendar field as a string; any
     * parse or field error yields an empty string.
     */
    public static String getDatePart(Context context, String dateStr, int field) {
        SimpleDateFormat sdf = getLocaleDateFormat(context, Locale.getDefault());
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(dateStr));
            // Calendar.MONTH is zero-based, so one is added: a March date gives Calendar value 2
            // and returns "3". Other fields are returned as Calendar reports them.
            return String.valueOf((field == Calendar.MONTH) ? (c.get(field) + 1) : c.get(field));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionCode(@NonNull Activity activity) {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // The result combines the version name with the version code in parentheses, for
            // example name "1.2" and code 12 give "1.2(12)"; "0" is returned when the package
            // cannot be found.
            return pInfo.versionName + "(" + Integer.toString(pInfo.versionCode) + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Fires an ACTION_VIEW intent for the given URI; when no activity can handle it, a long toast
     * is shown and the exception is swallowed.
     */
    public static void startAppByIntent(String uri, Activity activity) {
        try {
            Intent viewIntent =
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(uri));
            activity.startActivity(viewIntent);
        }catch(ActivityNotFoundException e) {
            Toast.makeText(activity,"No application can handle this request."
                + " Please install a webbrowser",  Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static String getPhonePart(@NonNull String phone, int part) {
        String result = "";
        // All non-digits are removed first, and a part is returned only when exactly ten digits
        // remain: "(123) 456-7890" gives "123", "456" and "7890" for parts 1, 2 and 3. Any other
        // length or part number returns "".
        phone = phone.replaceAll("[^0-9]", "");
        if (phone.length() == 10) {
            switch (part) {
                case 1:
                    result = phone.substring(0, 3);
                    break;
                case 2:
                    result = phone.substring(3, 6);
                    break;
                case 3:
                    result = phone.substring(6);
                    break;
            }
        }
        return result;
    }

    public static String getNumberOnlyPhoneNumber(String phoneNumber) {
        // Dots are kept along with digits, so "1.800.555" stays as it is.
        return phoneNumber.replaceAll("[^\\d.]", "");
    }

    public static String getPhoneLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A page counts as a timeout-with-login page when the nested content selector finds text and
     * the login error element's text is empty once trimmed and stripped of non-breaking spaces.
     */
    private static boolean isTimeoutWithLoginSection(Activity activity, Document doc) {
        Elements timeoutContentDiv = doc.select(activity.getString(R.string.timeout_common_login_div))
                                        .select(activity.getString(R.string.timeout_common_login_content_div));

        Elements timeoutLoginErrorDiv = doc.select(activity.getString(R.string.timeout_login_error_div));

        return !TextUtils.isEmpty(timeoutContentDiv.text()) &&
               timeoutLoginErrorDiv.text().trim()
                                   .replace("\u00a0", "").length() == 0;
    }

    private static String getTimeoutErrorMessage(Activity activity, Document doc, String errorHref) {
        String errorString = null;
        try {
            // The href is treated as a query string: each "&"-separated pair is split on "=", and
            // when the key equals the timeout key resource (ignoring case), its URL-decoded value
            // becomes the message.
            String[] hrefURLs = errorHref.split("&");

            // The last matching key in the href wins
            for (String hrefURL : hrefURLs) {
                String[] result = hrefURL.split("=");
                if (result[0].equalsIgnoreCase(activity.getString(R.string.timeout_error_key))) {
                    Log.d(TAG, "App Timeout: " + result[1]);
                    errorString = URLDecoder.decode(result[1], StandardCharsets.UTF_8.name());
                    // This one literal value, which arrives with an HTML entity still in it after
                    // decoding, is swapped for the localized default message resource.
                    if (errorString.equals("La session est termin&eacute;e. Essaie de nouveau...")) {
                        errorString = activity.getString(R.string.timeout_default_error_message);
                    }
                }
            }
        } catch (Exception e) {
            // Reached when a matching key has no "=" value or decoding fails; the default message
            // is returned only if the page HTML itself contains that text, otherwise the result is
            // null.
            Log.d(TAG, "App Timeout - Can't Parse Error - Trying to find default message");
            errorString = activity.getString(R.string.timeout_default_error_message);
            String currentDocumentString = doc.outerHtml();
            boolean flag = !currentDocumentString.contains(errorString);
            if (flag) {
                errorString = null;
            }
        }
        return errorString;
    }

    /**
     * Get Timeout Error
     *
     * @param doc Jsoup Document
     * @return Timeout Error - null if error is not found
     */
    public static String getTimeoutError(Activity activity, Document doc) {

        String timeoutError = null;

        Element whiteBoxContentErrors = doc.select(activity.getString(R.string.timeout_error_id))
                                           .first();

        if (isTimeoutWithLoginSection(activity, doc)) {
            if ((whiteBoxContentErrors != null)) {
                String errorHref = whiteBoxContentErrors.attr(activity.getString(R.string.tag_attr_name_href));
                if (!TextUtils.isEmpty(errorHref)) {
                    timeoutError = getTimeoutErrorMessage(activity, doc, errorHref);
                } else {
                    timeoutError = activity.getString(R.string.timeout_default_error_message);
                }
            } else {
                timeoutError = activity.getString(R.string.timeout_default_error_message);
            }
        }
        return timeoutError;
    }

    /**
     * The dialog is posted to the UI thread, so it can be called from a background thread; it
     * cannot be cancelled, and its only button restarts the app.
     */
    public static void timeoutError(@NonNull final Activity activity, final String timeoutMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage(timeoutMessage)
                    .setPositiveButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            restartApp(activity);
                        }
                    }).setCancelable(false).show();
            }
        });
    }

    /**
     * Does nothing unless the activity is a MainActivity; the restart itself is posted to the UI
     * thread.
     */
    public static void restartApp(@NonNull final Activity activity) {
        if (activity instanceof MainActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) activity).restartApp();
                }
            });
        }
    }

    public static List<String> dataPlusOfferBuilder(String offer) {
        // Each non-digit becomes a space and the result is split on single spaces, which leaves
        // empty tokens between runs of separators; removing "" and null then keeps only the
        // numbers, so "5GB for $30" gives ["5", "30"].
        List<String> offers = new ArrayList<>(Arrays.asList(offer.replaceAll("[^0-9]", " ").split(" ")));
        offers.removeAll(Arrays.asList("", null));
        return offers;
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlSpannedText(String text) {
        // API 24 and later take the flag-based overload with legacy mode; older devices use the
        // single-argument form, which is deprecated on newer releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    private static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (byte aHash : hash) {
            // Adding 0x100 to the unsigned byte gives a value from 256 to 511, which is always
            // three hex digits, and dropping the first digit leaves a zero-padded pair: byte 0x0A
            // gives "10a", so "0a", and byte -1 gives "1ff", so "ff".
            String hex = Integer.toString((aHash & 0xff) + 0x100, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Hashes the UTF-8 bytes of msg with SHA-256 and returns 64 lowercase hex characters; any
     * exception, including a null msg, yields an empty string.
     */
    public static String getSHA256String(String msg) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(msg.getBytes("UTF-8"));

            return bytesToHex(hash);

        } catch (Exception e) {
            return "";
        }
    }

    public static String ellipsizeString(String text) {
        if (!TextUtils.isEmpty(text)) {
            // With the limit at 255, longer text keeps its first 252 characters plus "...",
            // exactly 255 in total; null, empty and short strings come back untouched.
            if (text.length() > ANALYTICS_MAX_STRING_LENGTH) {
                return text.substring(0, ANALYTICS_MAX_STRING_LENGTH - 3).concat("...");
            }
        }

        return text;
    }

    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        // Accepts an optional sign, optional integer digits and an optional dot, but requires at
        // least one trailing digit: "-3.5" and "+.5" pass, while "5.", "1e3" and "" fail.
        return strNum.matches("[-+]?\\d*\\.?\\d+");
    }

    public static String removeDollarSymbol(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            // Commas become dots and every dot except the last is dropped, as in
            // convertDollarStrToDouble, but other characters are not stripped, so leftover letters
            // make Double.valueOf throw NumberFormatException.
            Double value = Double.valueOf(s.replace("$", "").replace(",", ".").replaceAll("\\.(?=.*\\.)", "").trim());
            BigDecimal bigDecimal = new BigDecimal(value);
            // Rounds to cents with HALF_UP and then strips trailing zeros; toPlainString avoids
            // scientific notation, so "$1,234.567" gives "1234.57", "$5,00" gives "5", and "$100"
            // gives "100" rather than "1E+2".
            bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            bigDecimal = bigDecimal.stripTrailingZeros();
            return bigDecimal.toPlainString();
        }
    }

    public static String convertDateFormat(String dateString, Locale locale) {
        Date date = null;
        SimpleDateFormat currentFormat;
        // French input is expected day first ("dd MMM, yyyy") and every other language month first
        // ("MMM dd, yyyy"), with month abbreviations in the given locale; an unparseable string
        // returns null.
        if (locale.getLanguage().equals("fr")) {
            currentFormat = new SimpleDateFormat("dd MMM, yyyy", locale);
        } else {
            currentFormat = new SimpleDateFormat("MMM dd, yyyy", locale);
        }

        try {
            date = currentFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // The output uses the default locale and a numeric pattern: two-digit month, slash,
        // two-digit day, slash, four-digit year.
        SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");

        return newFormat.format(date);
    }

    public static String doubleStringConverter(String s) {
        // intValue truncates toward zero, so "12.9" gives "12" and "-1.5" gives "-1"; a
        // non-numeric string throws NumberFormatException.
        Double value = Double.parseDouble(s);
        return String.valueOf(value.intValue());
    }

    public static String prepareHashString(String valueString) {
        if (valueString != null) {
            // Trims, removes inner spaces and lowercases with the default locale, so " Ab Cd "
            // becomes "abcd"; null becomes "".
            return valueString.trim().replace(" ", "").toLowerCase();
        }
        return "";
    }

    public static String prepareHashPhoneNumber(String phoneNumber) {
        // Normalises as prepareHashString does, then keeps only digits and dots.
        return getNumberOnlyPhoneNumber(prepareHashString(phoneNumber));
    }

    /**
     * Always returns a two-slot array; if reading, decryption or decoding throws, both slots stay
     * null.
     */
    public static String[] decryptUsernameAndPassword(Context context, String username, String password) {
        String[] userDetails = new String[2];
        try {
            SharedPreferences prefs = context.getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
            // The file name comes from the preference written by encryptUsernameAndPassword; if
            // that was never stored, the empty default makes readFromFile look for the bare ".txt"
            // name.
            String fileName = prefs.getString(ENCRYPTED_USER_DETAILS_FILENAME_PREF, "");
            // AESHelper.decryptMsg receives the file bytes, then password, then username, and a
            // null result is replaced with an empty array before decoding.
            byte[] decryptedFileMessage = AESHelper.decryptMsg(readFromFile(context, fileName), password, username);
            if (decryptedFileMessage == null) {
                decryptedFileMessage = new byte[0];
            }
            User user = User.ADAPTER.decode(decryptedFileMessage);
            userDetails[0] = user.username;
            userDetails[1] = user.password;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userDetails;
    }

    /**
     * The User holds the new username and password, while existingPassword and existingUsername
     * are passed to AESHelper.encryptMsg as the keys, so decryptUsernameAndPassword must later be
     * given those same existing values.
     */
    public static void encryptUsernameAndPassword(Context context, String existingUsername, String username, String password, String existingPassword) {
        User user = new User.Builder()
            .username(username)
            .password(password)
            .build();

        byte[] userRAw = User.ADAPTER.encode(user);

        SharedPreferences prefs = context.getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
        // The file-name preference is written before encryption is attempted, so it is set even
        // when encryption or the write fails.
        prefs.edit().putString(ENCRYPTED_USER_DETAILS_FILENAME_PREF, ENCRYPTED_USER_DETAILS_FILENAME).apply();

        try {
            byte[] encryptedMessage = AESHelper.encryptMsg(userRAw, existingPassword, existingUsername);
            writeToFile(context, ENCRYPTED_USER_DETAILS_FILENAME, encryptedMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the whole file each time, since FileOutputStream opens in non-append mode; I/O
     * errors are printed to standard output and not thrown.
     */
    public static void writeToFile(Context context, String fileName, byte[] msg) {

        // The path is the files directory string followed directly by fileName and ".txt";
        // readFromFile and deleteFile build the same string, so all three must change together.
        File savedFile = new File(context.getFilesDir() + fileName + ".txt");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            fos.write(msg);
        } catch (FileNotFoundException ex) {
            System.out.println("File not found" + ex);
        } catch (IOException ex) {
            System.out.println("Exception while writing file " + ex);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                System.out.println("Error while closing stream: " + ex);
            }
        }
    }

    /**
     * Unlike writeToFile, this method lets IOException propagate, including FileNotFoundException
     * when the file is missing.
     */
    public static byte[] readFromFile(Context context, String fileName) throws IOException {
        ByteArrayOutputStream os = null;
        InputStream is = null;
        byte[] buffer = new byte[4096];
        try {
            os = new ByteArrayOutputStream();
            is = new FileInputStream(context.getFilesDir() + fileName + ".txt");
            int bytesRead;
            // Reads in 4096-byte chunks until end of stream, copying only the bytes actually read
            // each time.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be taken after the
        // finally block.
        return os.toByteArray();
    }

    public static boolean deleteFile(Context context, String fileName) {
        String path;
        // A null context returns false without touching storage.
        if (context != null) {
            path = context.getFilesDir().getAbsolutePath();
            // The name is resolved as writeToFile and readFromFile resolve it, and false is
            // returned when nothing was deleted.
            File file = new File(path + fileName + ".txt");
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded style body from the profile, with field names
     * taken from string resources and values passed through Uri.encode.
     */
    public static String getEditProfileData(@NonNull Activity activity, ManageProfileResponse manageProfileResponse) {

        StringBuilder param = new StringBuilder();

        param.append(activity.getString(R.string.first_name_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getFirstName())).append("&");
        param.append(activity.getString(R.string.last_name_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getLastName())).append("&");
        param.append(activity.getString(R.string.middle_name_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getMiddleName())).append("&");
        param.append(activity.getString(R.string.username_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getUserName())).append("&");
        param.append(activity.getString(R.string.email_address_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getEmailAddress())).append("&");

        param.append(activity.getString(R.string.day_of_birth_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getDayOfBirth())).append("&");
        param.append(activity.getString(R.string.month_of_birth_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getMonthOfBirth())).append("&");
        param.append(activity.getString(R.string.year_of_birth_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getYearOfBirth())).append("&");

        // Only one address layout is sent: either the two address lines or the street number,
        // street name and apartment fields.
        if (manageProfileResponse.getUseAddressLine()) {
            param.append(activity.getString(R.string.address_line1_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getAddressLine1())).append("&");
            param.append(activity.getString(R.string.address_line2_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getAddressLine2())).append("&");

        } else {
            param.append(activity.getString(R.string.street_number_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getStreetNumber())).append("&");
            param.append(activity.getString(R.string.street_name_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getStreetName())).append("&");
            param.append(activity.getString(R.string.apartment_number_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getApartmentNumber())).append("&");
        }

        param.append(activity.getString(R.string.postal_code_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getPostalCode())).append("&");

        String provinceValue = "";
        // An empty selection sends an empty province value; otherwise provinceValue turns a full
        // English or French name into its code, and an unlisted value is sent unchanged.
        if (!TextUtils.isEmpty(manageProfileResponse.getSelectedProvince())) {
            provinceValue = provinceValue(manageProfileResponse.getSelectedProvince());
        }
        param.append(activity.getString(R.string.province_list_input_form_name)).append("=").append(Uri.encode(provinceValue)).append("&");
        // The security question index is appended without Uri.encode, unlike every other value.
        param.append(activity.getString(R.string.security_question_list_input_form_name)).append("=").append(manageProfileResponse.getSelectedSecurityQuestionIndex()).append("&");
        param.append(activity.getString(R.string.security_answer_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getSecurityAnswer())).append("&");
        param.append(activity.getString(R.string.language_preference_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getPreferredLanguage())).append("&");
        // City is the last field, so it has no trailing "&".
        param.append(activity.getString(R.string.city_input_form_name)).append("=").append(Uri.encode(manageProfileResponse.getCity()));


        return param.toString();
    }

    /**
     * Returns a dialog with an empty title; picking an item copies it into textView, moves focus
     * to nextFocusView and toggles the soft keyboard so the user can keep typing.
     */
    public static SelectionListDialogFragment getSecurityQuestionListDialog(final Activity activity, ArrayList<String> listData, final TextView textView, final View nextFocusView) {
        SelectionListDialogFragment selectionListDialogFragment = SelectionListDialogFragment.newInstance("", listData);

        selectionListDialogFragment.setDataListSelectionListener(new SelectionListDialogFragment.DataListSelectionListener() {
            @Override
            public void onDataListSelectionListener(String data) {
                textView.setText(data);
                nextFocusView.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        return selectionListDialogFragment;
    }

    /**
     * The dialog is created but not shown; "yes" calls the listener, and "no" has an empty
     * handler, so clicking it only closes the dialog.
     */
    public static AlertDialog getDiscardDataConfirmDialog(Context context, final DialogConfirmListener listener) {
        return new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.discard_data_confirm_msg))
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    listener.onDialogConfirmClick();
                }
            })
            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
    }

    /**
     * The account details are passed under the "param-account-details" key, and navigation happens
     * only while the fragment is attached, since the host activity is cast to MainActivity.
     */
    public static void goToDashboardFragmentAttached(BaseFragment baseFragment, AccountDetails accountDetails) {
        Bundle args = new Bundle();
        args.putParcelable("param-account-details", accountDetails);

        if (baseFragment.isFragmentAttached()) {
            ((MainActivity) baseFragment.getActivity())
                .showFragment(new DashboardFragment(), args, DashboardFragment.DASHBOARD_FRAGMENT_TAG);
        }
    }

    /**
     * Looks up a drawable ID by field name through reflection on R.drawable; an unknown name is
     * logged and 0 is returned.
     */
    public static int getResourceId(String pVariableName) {

        int result = 0;

        try {

            Class<R.drawable> c = R.drawable.class;
            Field idField = c.getField(pVariableName);
            result = idField.getInt(null);
        } catch (Exception e) {
            Log.e(TAG, "Failure to get drawable id.", e);
        }

        return result;

    }

    /**
     * Appends the "l" parameter instead of replacing it, so a URI that already has one ends up
     * carrying both.
     */
    public static Uri valLocalLangSettingURI(Uri resultUri) {
        String locallang = Locale.getDefault().getLanguage();
        // French gives 2 and every other language gives 1.
        return resultUri.buildUpon().appendQueryParameter("l", locallang.equals("fr") ? "2" : "1").build();
    }

    public static void updateUserAgent(Context context, WebView webView) {
        // The current agent is read before the new one is set, so each call wraps whatever agent
        // the WebView already has.
        String defaultAgent = webView.getSettings().getUserAgentString();
        int version = 603;

        // The fixed number and the current agent are passed, in that order, as format arguments to
        // the user_agent_pattern resource.
        String customAgent = context.getString(R.string.user_agent_pattern, version, defaultAgent);
        webView.getSettings().setUserAgentString(customAgent);
    }

    /**
     * Checks the URL for each "forward=" marker in order and returns a fresh fragment for the
     * first one found; a URL with none of them returns null.
     */
    public static BaseFragment getRedirectFragment(String url) {
        if (url.contains("forward=goToNewPasswordResetPage")) {
            return new RegisterResetPasswordFragment();
        } else if (url.contains("forward=goToSetSecurityQuestionAnswerActRegFlowPage")) {
            return new RegisterSetSecurityQuestionFragment();
        } else if (url.contains("forward=setPINRegFlowPage")) {
            return new CreatePinFragment();
        } else if (url.contains("forward=goToCustomerDetailsPage") || url.contains("forward=successResetConfirmationPage")) {
            return new SuccessFragment();
        }

        return null;
    }

}
