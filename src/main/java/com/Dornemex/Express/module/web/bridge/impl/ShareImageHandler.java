/*
 * Turns a page-supplied base64 image into a Bitmap and shares it through ShareUtils as a message
 * card with fixed title and subtitle text. The card's remote image path is built from the folder
 * and image names.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.bridge.ShareDialogHandler;

public class ShareImageHandler implements ShareDialogHandler {

    private Activity activity;

    public ShareImageHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showShareDialog(String base64Image, String imageName, String foldName, String shareTip) {
        //1.图片数据
        if (base64Image == null) return;;
        // Flag 0 is Base64.DEFAULT; a null string returns before this point.
        byte[] decodedByte = Base64.decode(base64Image, 0);
        for (int i = 0; i < decodedByte.length; i++) {
            if (decodedByte[i] < 0) {
                decodedByte[i] += 256;
            }
        }
        // BitmapFactory returns null for bytes that are not an image. The card path below is a
        // fixed base plus foldName/imageName.jpg, so folder "a" and name "b" end in /a/b.jpg.
        Bitmap decodedImgBit = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

        //2.消息卡片
        String imgUrl = "https://cdn.parcelapp.example/images/wxapp/parcelapp/newbless/xcxshare/" + foldName + "/" + imageName + ".jpg";
        //消息卡片标题：您有一个快递，点击查看
        //副标题：新年祝福
        ShareUtils.shareImageWithBoard(activity, "您有一个快递，点击查看", "新年祝福", shareTip, imgUrl, imageName, foldName, decodedImgBit);
    }
}
