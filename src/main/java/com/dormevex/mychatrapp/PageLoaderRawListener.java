/*
 * Adds an overload taking the unparsed text, so implementers must provide both the Document and
 * the String form.
 */
package com.dormevex.mychatrapp;

public interface PageLoaderRawListener extends PageLoaderListener {

    void onHtmlReceived(String rawData, int statusCode, String userAgent);
}
