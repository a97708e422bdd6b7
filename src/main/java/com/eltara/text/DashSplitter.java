/*
 * Returns the first or second dash-separated segment of a string, or null when EmptyChecker
 * reports it empty or it has no dash.
 */
package com.eltara.text;

import com.eltara.session.EmptyChecker;

public class DashSplitter {
    public static String getPrefix(String urlScheme){
        if (new EmptyChecker().check(urlScheme)) return null;

        if (!urlScheme.contains("-")) return null;

        String[] splitUrlSchemes = urlScheme.split("-", -1);
        return splitUrlSchemes[0];
    }

    public static String getSuffix(String urlScheme){
        if (new EmptyChecker().check(urlScheme)) return null;

        if (!urlScheme.contains("-")) return null;

        // The -1 limit keeps trailing empty segments, so "abc-" yields suffix "" instead of an
        // out-of-range index; "a-b-c" yields prefix "a" and suffix "b".
        String[] splitUrlSchemes = urlScheme.split("-", -1);
        return splitUrlSchemes[1];
    }


}
