/*
 * Checks a URL against two string-array resources: each method lowercases the URL and returns true
 * as soon as any array entry occurs in it as a substring, false otherwise.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

import android.content.Context;

import com.welnoren.rokuremote.R;

public abstract class URLAddFilter {
    public static boolean IsContainsAdURL(Context context, String add_url)
    {
        // Only the URL is lowercased, so an entry with uppercase letters can never match; a null
        // URL throws here.
        add_url = add_url.toLowerCase();
        String[] ad_site_filters = context.getResources().getStringArray(R.array.ad_site_filters);

        for(int i=0;i<ad_site_filters.length;i++)
        {
            if(add_url.contains((ad_site_filters[i])))
                return true;
        }

        return false;
    }

    public static boolean DoNotCheckIf(Context context, String add_url)
    {
        add_url = add_url.toLowerCase();
        String[] ristricted_sites = context.getResources().getStringArray(R.array.ristricted_sites);

        for(int i=0;i<ristricted_sites.length;i++)
        {
            if(add_url.contains((ristricted_sites[i])))
                return true;
        }

        return false;
    }
}
