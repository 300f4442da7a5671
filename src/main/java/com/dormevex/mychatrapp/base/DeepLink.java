/*
 * Resolves an incoming Android Uri to one of the enum constants, or to null when nothing matches.
 * Targeted-offer links are recognised first, either by a custom scheme and host or by an
 * http/https host and path, all read from string resources, and are rejected if they carry an
 * explicit port. Any other Uri goes to fixDeepLinkPath, which matches its encoded path or its host
 * against each constant's link string.
 */
package com.dormevex.mychatrapp.base;

import android.content.Context;
import android.net.Uri;

import com.dormevex.mychatrapp.R;

public enum DeepLink {
    PASSWORD_RESET_DEEP_LINK("/web/pr"),
    MY_CHATR_DEEP_LINK("mychatr"),
    CREDIT_CARD_TOP_UP_DEEP_LINK("/cctopup"),
    TOP_UP_DEEP_LINK("/cardtopup"),
    ENROLL_AUTOPAY_DEEP_LINK("/enrollautopay"),
    MY_PLAN_DEEP_LINK("myplan"),
    PRICE_PLAN_CHANGE_DEEP_LINK("/ppc"),
    SUPPORT_DEEP_LINK("support"),
    STORE_LOC_DEEP_LINK("/storelocator"),
    COVERAGE_MAP_DEEP_LINK("/coverage"),
    ACCOUNT_DEEP_LINK("account"),
    PERSONAL_PROFILE_PASSWORD_DEEP_LINK("/changepass"),
    PERSONAL_PROFILE_DEEP_LINK("/profile"),
    MANAGE_PAYMENTS_DEEP_LINK("/payments"),
    INBOX_DEEP_LINK("inbox"),
    TARGETED_OFFER_LINK("offer");

    /**
     * A Uri host never contains a slash and an encoded path is empty or starts with one, so bare
     * words such as "account" can only match a host and values such as "/profile" can only match a
     * path.
     */
    private String link;

    DeepLink(String link) {
        this.link = link;
    }

    public String toString() {
        return link;
    }

    public static final String URI = "uri";

    public static DeepLink getDeepLink(Context context, Uri data) {
        if (data == null)
            return null;

        if (data.getHost() == null)
            return null;

        if (data.getScheme() == null)
            return null;

        // getPort() is -1 when the Uri names no port, so an explicit port, or any non-empty path
        // on the custom scheme, yields null instead of the offer.
        if (data.getScheme().equals(context.getString(R.string.targeted_offer_deeplink_scheme))
                && data.getHost().equals(context.getString(R.string.targeted_offer_deeplink_host))) {
            if (data.getPath() != null && !data.getPath().equals(""))
                return null;
            if (data.getPort() > -1)
                return null;
            return TARGETED_OFFER_LINK;
        } else if ((data.getScheme().equals("http") || data.getScheme().equals("https")) && data.getHost().equals(context.getString(R.string.chatr_deep_link_host_url)) &&
                data.getPath().equals(context.getString(R.string.targeted_offer_web_deeplink_path))) {
            if(data.getPort() > -1){
                return null;
            }
            return TARGETED_OFFER_LINK;
        }
        if (!data.getEncodedPath().equals("/") && !data.getEncodedPath().equals("") && !data.getHost().equalsIgnoreCase(INBOX_DEEP_LINK.link)) {
            return fixDeepLinkPath(null, data.getEncodedPath());
        }

        return fixDeepLinkPath(data.getHost(), data.getEncodedPath());
    }

    /**
     * Returns the first constant in declaration order whose link equals the host, or the path when
     * host is null, ignoring case.
     */
    private static DeepLink fixDeepLinkPath(String host, String path) {
        if (host != null) {
            for (DeepLink object : DeepLink.values()) {
                if (object.link.equalsIgnoreCase(host)) {
                    return object;
                }
            }
        } else {
            for (DeepLink object : DeepLink.values()) {
                if (object.link.equalsIgnoreCase(path)) {
                    return object;
                }
            }
        }
        return null;
    }
}
