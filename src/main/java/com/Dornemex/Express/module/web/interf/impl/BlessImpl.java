/*
 * Shares the picture a page hands over. The Base64 string is decoded into a bitmap, and a CDN
 * image URL is built from the type and name. Both go to ShareUtils.shareImageWithBoard together
 * with the page's text, under a fixed title and description.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.interf.Blessing;

/**
 * JSAPI接口---祝福JsApi
 *
 * */
public class BlessImpl implements Blessing {

    private FragmentActivity activity;

    public BlessImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String imgBase64,String imgName, String type, String content) {
        // Without an image string nothing is shared.
        if(imgBase64 == null) return;
        //创建bitmap用于分享
        byte[] decode = Base64.decode(imgBase64, Base64.DEFAULT); //base64转字节
        for (int i = 0; i < decode.length; ++i) {
            if (decode[i] < 0) {//调整异常数据
                decode[i] += 256;
            }
        }
        // BitmapFactory returns null when the bytes are not a readable image, and that null is
        // passed on to the share helper as is.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        // The type becomes the folder and imgName the file name, so type a with name b gives a URL
        // ending in xcxshare/a/b.jpg.
        String imgUrl ="https://cdn.expressapp.example/images/wxapp/expressapp/newbless/xcxshare/"+type+"/"+imgName+".jpg";
        ShareUtils.shareImageWithBoard(activity, "您有一个快递，点击查看", "新年祝福", content, imgUrl, imgName, type, bitmap);

    }
}
