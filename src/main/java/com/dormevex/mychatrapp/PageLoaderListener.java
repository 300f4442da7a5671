/*
 * Callback that receives a parsed jsoup Document together with a status code and a user-agent
 * string.
 */
package com.dormevex.mychatrapp;

import org.jsoup.nodes.Document;

public interface PageLoaderListener {

   void onHtmlReceived(Document doc, int statusCode, String userAgent);
}
