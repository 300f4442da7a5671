/*
 * Base for turning a jsoup Document into a typed result. Callers use dataParser, which runs the
 * subclass's parse and turns any RuntimeException into a logged null. getResponseMessage evaluates
 * an XPath expression stored as a string resource.
 */
package com.dormevex.mychatrapp.base;

import android.app.Activity;
import android.util.Log;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.XPathEvaluator;
import us.codecraft.xsoup.Xsoup;

public abstract class BaseParser<T>
{
    public final static String TAG = BaseParser.class.getName();

    public T dataParser(Activity activity, Document doc, String url)
    {
        try
        {
            // Only RuntimeException is caught; a null return means parsing failed on an unexpected
            // page.
            return parse(activity, doc, url);
        }
        catch (RuntimeException e)
        {
            Log.d(TAG, "RUNTIME ERROR: Web response could changed or corrupted");
        }
        return null;
    }

    public abstract T parse(Activity activity, Document doc, String url);

    public String getResponseMessage(Activity activity, Document doc, int resourceToBeEvaluated)
    {
        // The XPath expression comes from a string resource; the result is the text of all matched
        // elements joined.
        XPathEvaluator evaluator = Xsoup.compile(activity.getString(resourceToBeEvaluated));
        if(evaluator != null)
        {
            return evaluator.evaluate(doc).getElements().text();
        }

        return null;
    }
}
