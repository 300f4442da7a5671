/*
 * Returns the text of the element with id profile_ErrorDiv from a fetched page. With no such
 * element the result is an empty string, which the presenter treats as no error.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class VerificationCodeParser extends BaseParser<String> {

    @Override
    public String parse(Activity activity,Document document, String url) {
        Elements errorElement = document.select("#profile_ErrorDiv");
        return errorElement.text();
    }
}
