/*
 * Reports a page's launch Uri and name through the API only after privacy consent and only for a
 * non-null Uri; any exception from the report is printed and swallowed, so it never reaches
 * callers.
 */
package com.Dornemex.Express.module.track;

import android.net.Uri;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.Kuaidi100Api;

/**
 *
 * description： 寄件时长等统计类
 */
public class AppStat {

    public static void statAppEvent(Uri actualData,String pageName){
        if(!ExpressApplication.privacyAgreed)
            return;

        if(actualData==null)
            return;

        try{
            Kuaidi100Api.appStat(actualData.toString(),pageName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
