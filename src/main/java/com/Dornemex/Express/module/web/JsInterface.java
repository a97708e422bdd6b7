/*
 * Bridge object that a WebView exposes to page JavaScript. Each @JavascriptInterface method either
 * forwards to a handler injected through a setter (share, login, third-party binding, image
 * selection) or acts directly: setting the title-bar color, saving an image, copying text, opening
 * a mini program or an app link. Handler-forwarding methods return silently while their handler is
 * unset. The WebView calls these methods on a background thread, so UI work is posted with
 * runOnUiThread. After destroy clears the activity reference, the methods that check it do
 * nothing.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.UploadLogManager;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.login.bindthird.BindThird;
import com.Dornemex.Express.module.web.interf.Blessing;
import com.Dornemex.Express.module.web.interf.H5Login;
import com.Dornemex.Express.module.web.interf.H5SelectImage;
import com.Dornemex.Express.module.web.interf.H5Share;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.Dornemex.Express.wxapi.WxUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.AppContext;
import com.eltara.utils.ClipboardUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.broadcast.BroadCastReciverManager;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;

public class JsInterface {

    /**
     * Cleared by destroy. setTitleBarColor and savePicture check it for null before posting work.
     */
    private FragmentActivity mContext;
    /**
     * Each handler is optional; while it is null, the matching JavaScript call is ignored.
     */
    private Blessing blessing;
    private H5Share h5Share;
    private H5Login h5Login;
    private BindThird h5BindThird;
    private H5SelectImage h5SelectImage;

    public JsInterface(FragmentActivity context) {
        this.mContext = context;
    }

    public void setBlessing(Blessing blessing) {
        this.blessing = blessing;
    }

    public void setH5Share(H5Share iShare){
        this.h5Share = iShare;
    }

    public void setH5Login(H5Login h5Login){
        this.h5Login = h5Login;
    }

    public void setH5BindThird(BindThird bindThird) {
        this.h5BindThird = bindThird;
    }

    public void setH5SelectImage(H5SelectImage h5SelectImage) {
        this.h5SelectImage = h5SelectImage;
    }

    /**
     * 分享方法
     *
     * @param title
     * @param summary
     * @param simg
     */
    @JavascriptInterface
    public void shareContent(String title, String summary, String simg, String url) {
        if (blessing == null) {
            return;
        }
        blessing.callBack(title,summary,simg,url);
    }

    @JavascriptInterface
    public void setTitleBarColor(String colorHex){
        if (mContext != null && !TextUtils.isEmpty(colorHex)){
            // Acts only when the host is a BaseWebViewActivity; on any other activity the call is
            // ignored.
            if (mContext instanceof BaseWebViewActivity){
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int color;
                        try {
                            // Parsing happens on the UI thread. A value such as "#3366FF"
                            // succeeds, while an unparseable one is logged and leaves both bars
                            // unchanged.
                            color = Color.parseColor(colorHex);
                        } catch (IllegalArgumentException e) {
                            LogUtils.e("invalid color: " + colorHex);
                            return;
                        }
                        ((BaseWebViewActivity)mContext).setStatusBarColor(color);
                        ((BaseWebViewActivity)mContext).setTitleBarBackground(colorHex);
                    }
                });
            }
        }
    }

    /**
     * 保存base64图片
     * @param data
     */
    @JavascriptInterface
    public void savePicture(String data){
        // Empty data or a destroyed bridge is ignored; otherwise decoding and saving run on the UI
        // thread.
        if (mContext != null && !TextUtils.isEmpty(data)){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveBase64ImageToGallery(mContext,data);
                }
            });
        }
    }

    private void saveBase64ImageToGallery(Context context,String data){
        // Accepts either a data-URL style "header,payload" string, where exactly one comma gives
        // two parts and only the part after the comma is decoded, or a bare Base64 payload. Any
        // other comma count decodes the whole string.
        if (data.contains(",") && 2 == data.split(",").length){
            byte[] decoderBytes = Base64.decode(data.split(",")[1], Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoderBytes, 0, decoderBytes.length);
            try {
                // Writes to the LOGO_DIR cache directory with a millisecond timestamp name, then
                // broadcasts a gallery scan so the file shows up in the gallery. Any exception
                // shows a hint to save via WeChat sharing and uploads a log.
                File tmpFile = new File(FileUtils.getCacheDirectory(context, FileDirectory.LOGO_DIR), System.currentTimeMillis() + ".jpg");

                BitmapUtils.saveBitmap(bitmap,tmpFile);
                BroadCastReciverManager.notify2ScanGallery(AppContext.getContext(), tmpFile);
                ToastUtil.show("图片已保存到相册");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("点击分享至微信，进行图片保存");
                uploadLog("js报错图片保存失败："+e.getMessage());
            }

        }else {
            byte[] decoderBytes = Base64.decode(data, Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoderBytes, 0, decoderBytes.length);
            try {
                File tmpFile = new File(FileUtils.getCacheDirectory(context, FileDirectory.LOGO_DIR), System.currentTimeMillis() + ".jpg");

                BitmapUtils.saveBitmap(bitmap,tmpFile);
                BroadCastReciverManager.notify2ScanGallery(AppContext.getContext(), tmpFile);
                ToastUtil.show("图片已保存到相册");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("点击分享至微信，进行图片保存");
                uploadLog("js报错图片保存失败："+e.getMessage());
            }
        }

    }

    private void uploadLog(String msg){
        UploadLogParamsData data = new UploadLogParamsData();
        // For example, msg "x" gives message "errCode:2024168;errMsg:x" with type "I", and the
        // target is the runtime class's simple name.
        data.setMessage(String.format("errCode:%s;errMsg:%s",2024168,msg));
        data.setType("I");
        data.setTarget(getClass().getSimpleName());
        data.setData(msg);
        UploadLogManager uploadLogManager = new UploadLogManager();
        uploadLogManager.uploadLog(data);
    }

    /**
     * js调用原生的分享
     * @param jsonData
     */
    @JavascriptInterface
    public void share(String jsonData){
        if (h5Share == null){
            return;
        }
        if (StringUtils.isEmpty(jsonData)){
            return;
        }
        LogUtils.d(jsonData);
        // Parsed with Gson into WebShareBean; a null result, as from the JSON literal null, is not
        // forwarded.
        Gson gson = new GsonBuilder().create();
        WebShareBean shareBean = gson.fromJson(jsonData,WebShareBean.class);
        if (shareBean != null){
            h5Share.callBack(shareBean);
        }
    }

    /**
     * js调用原生的登录
     * @param jsonData
     */
    @JavascriptInterface
    public void login(String jsonData){
        if (h5Login == null){
            return;
        }
        if (StringUtils.isEmpty(jsonData)){
            return;
        }
        Gson gson = new GsonBuilder().create();
        WebLoginBean loginBean = gson.fromJson(jsonData,WebLoginBean.class);
        if (loginBean != null){
            h5Login.login(loginBean);
        }
    }

    /**
     * 打开APP登录页
     */
    @JavascriptInterface
    public void h5CallAppLogin(){
        if (h5Login == null){
            return;
        }
        h5Login.h5CallAppLogin();
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo() {
        if(h5Login == null){
            return;
        }
        h5Login.getUserInfo();
    }

    @JavascriptInterface
    public void bindThird(String type){
        if (h5BindThird == null){
            return;
        }
        // Only the type "weixin" is passed on, and the same string is used to look up the
        // platform; any other type is ignored.
        if ("weixin".equals(type)){
            h5BindThird.bindThird(EPlatform.getPlatformByName(type));
        }
    }

    @JavascriptInterface
    public void bindWechat() {
        if (h5BindThird == null){
            return;
        }

        // Always binds the platform looked up by the name "WECHAT", whatever the page passes.
        h5BindThird.bindThird(EPlatform.getPlatformByName("WECHAT"));
    }

    @JavascriptInterface
    public void copy(String info) {
        // Empty text is logged and nothing is copied.
        if (StringUtils.isEmpty(info)) {
            LogUtils.e("data is null");
            return;
        }
        ClipboardUtils.copyToClipboard(AppContext.getContext(), info);
    }

    @JavascriptInterface
    public void closeWebPage() {
        // Closing is delegated to the login handler, so without one the page cannot close itself
        // this way.
        if(h5Login == null){
            return;
        }
        h5Login.closeWebPage();
    }

    /**
     * 调起小程序
     * @param name
     * @param path
     */
    @JavascriptInterface
    public void startMini(String name, String path){
        // Launches only when the path is non-empty; the name is passed through unchecked.
        if (StringUtils.isNotEmpty(path)){
            WxUtils.startMini(name, path);
        }
    }

    @JavascriptInterface
    public void udeskJump(String json) {
        // Hands the raw JSON string to AppLinkHelper along with the current activity reference.
        AppLinkHelper.open(this.mContext,json);
    }

    public void destroy() {
        mContext = null;
    }

    /**
     * 发起选图
     */
    @JavascriptInterface
    public void openNativeSelectPicture(){
        // Image selection is delegated to the handler; the selected image reaches the page only
        // through that handler.
        if (h5SelectImage != null) {
            h5SelectImage.selectImage();
        }
    }
}
