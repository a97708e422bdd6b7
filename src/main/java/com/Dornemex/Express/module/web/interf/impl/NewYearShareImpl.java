/*
 * Decodes a Base64 image from the web page into a Bitmap and shares a WeChat mini program card.
 * The card has a fixed title and description, the page path, and a cover URL built from userType
 * and imgUrl.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.jiguang.JShareUtils;

import webbridge.ShareCallback;

public class NewYearShareImpl implements ShareCallback {

    private FragmentActivity activity;

    public NewYearShareImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String imgBase64, String imgUrl, String webPath, String userType) {

        // Without Base64 image data nothing is shared, even when the other fields are present.
        if(imgBase64 == null){
            return;
        }

        byte[] imgBit = Base64.decode(imgBase64, 0);
        for(int i=0;i<imgBit.length;i++){
            if(imgBit[i]<0){imgBit[i]+=256;}
        }
        // decodeByteArray returns null for bytes that are not an image, and that null is passed on
        // to the share call.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgBit, 0, imgBit.length);

        // For example, userType "a" and imgUrl "b" give a cover path ending in "/a/b.jpg" under
        // the fixed folder.
        String imageUrl = "https://cdn.parcel-app.example/images/wxapp/parcelapp/newbless/xcxshare/" + userType + "/" + imgUrl + ".jpg";

        JShareUtils.shareMiniProgram(activity,
                "您有一个快递，点击查看",
                "新年祝福",
                webPath,
                imageUrl,
                imgUrl,
                userType,
                bitmap);
    }

}
