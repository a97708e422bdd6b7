/*
 * Handles the share button. It reads the message, chosen style and tracking number from the
 * fragment, records an analytics event, then picks one of four card builds. Style 0 or 1, crossed
 * with whether a tracking number exists, decides whether a courier logo is fetched first (through
 * LogoLoadCallback into DetailedCardCallback or FullCardCallback) or a placeholder-header card is
 * drawn straight away on TaskExecutor. Every path shows a cancellable loading dialog and keeps its
 * job in fragment.pendingCardTask. Each path ends on the UI thread calling ShareBitmapCallback,
 * which calls shareImage; formatDate and shortenName are shared with the callback classes.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.share.ShareHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.umeng.socialize.media.UMImage;

import java.text.MessageFormat;
import java.util.Properties;

class ShareClickListener extends DebouncedClickListener {

    final ShareOrderFragment fragment;

    ShareClickListener(ShareOrderFragment shareOrderFragment) {
        this.fragment = shareOrderFragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // An empty message field falls back to a fixed default greeting.
        String sharedText = StringUtils.isNullOrEmpty(fragment.recommendEdit.getText().toString())
                ? "您的包裹正在路上" : fragment.recommendEdit.getText().toString();
        // The style comes from the integer tag that ShareOrderFragment's gallery listener sets on
        // styleText (0 or 1).
        int style = NumberUtils.parseIntSafe(String.valueOf(fragment.styleText.getTag()));
        String no = fragment.shareOrder.getKuaidiNum();
        // A number counts only if it is non-empty and does not contain "UNKNOWN"; for example,
        // "UNKNOWN123" sends the flow down the no-number path with a placeholder header.
        boolean hasNo = no != null && StringUtils.isNotEmpty(no) && !no.contains("UNKNOWN");
        Properties properties = ShareStat.getPropertiesByOrderType(fragment.markerOrder.getType());
        // card_type combines style and the hide-phone switch; for example, style 1 with the switch
        // on gives "style_b_hide".
        properties.setProperty("card_type", fragment.getCardStyle(style, fragment.hidePhoneSwitch.isChecked()));
        EventTracker.trackEvent("sharepage_share_btn", properties);
        dispatchCard(style, hasNo, new ShareBitmapCallback(this, sharedText, style));
    }

    void shareImage(String text, Bitmap bitmap, int style) {
        UMImage uMImage = new UMImage(fragment.getActivity(), bitmap);
        // The hide-phone state is sent as "Y" or "N". The style goes to ShareResultListener, which
        // saves it as this user's default after a successful share.
        ShareHelper.shareMiniProgram(fragment.getActivity(), text, fragment.shareExpid, fragment.shareId, fragment.hidePhoneSwitch.isChecked() ? "Y" : "N", uMImage, new ShareResultListener(this, style));
    }

    /**
     * 分发卡片样式（根据当前选中的样式）
     *
     * @param style     0 完整，1 极简
     * @param hasNo     是否有快递单号
     * @param completed 回调
     */
    private void dispatchCard(int style, boolean hasNo, Callback<Bitmap> completed) {
        ShareOrderImages shareOrderImages = new ShareOrderImages();
        // Any style other than 0 or 1 matches neither branch, so no dialog is shown and nothing is
        // shared.
        if (style == 0) {
            showPlainCardDialog(shareOrderImages, hasNo, completed);
        } else if (style == 1) {
            showCardDialog(shareOrderImages, hasNo, completed);
        }
    }

    /**
     * 创建极简卡片
     */

    private void buildPlainCard(ShareOrderImages shareOrderImages, Callback<Bitmap> completed, AlertDialog alertDialog) {
        // Style 1 with no tracking number: the header shows placeholder text with no tab name, and
        // the tab name goes into the route card instead. This runs as a TaskExecutor job.
        final Bitmap resultBitmap1 = shareOrderImages.drawFooterCard("暂无快递单号", "");
        final Bitmap resultBitmap2 = shareOrderImages.drawRouteCard(
                shortenName(fragment.shareOrder.getSendcity()),
                shortenName(fragment.shareOrder.getSendName()),
                shortenName(fragment.shareOrder.getReccity()),
                shortenName(fragment.shareOrder.getRecName()), fragment.shareOrder.getTabIdName());
        final Bitmap resultBitmap3 = shareOrderImages.drawCenteredLine(formatDate(fragment.shareOrder.getCreatetime()));
        Bitmap result = shareOrderImages.stackBitmaps(resultBitmap1, resultBitmap2, resultBitmap3);
        // The task is built before the activity check; if the fragment is detached, it is dropped
        // and nothing is delivered.
        PlainCardTask plainCardTask = new PlainCardTask(this, completed, result, alertDialog);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(plainCardTask);
    }


    /**
     * 创建完整卡片（显示全部收寄件信息）
     *
     * @param shareOrderImages 图片生成工具
     * @param callback         回调
     */
    private void showPlainCardDialog(ShareOrderImages shareOrderImages, boolean hasNo, Callback<Bitmap> callback) {
        // The dialog is shown before any work starts and is dismissed by the UI-thread task at the
        // end; cancelling it triggers PlainCancelListener.
        AlertDialog alertDialog = LoadingDialogHelper.createLoadingDialog(fragment.getActivity(), "加载中", true, new PlainCancelListener(this));
        alertDialog.show();
        if (hasNo) {
            loadLogoThenCard(new DetailedCardCallback(this, shareOrderImages, callback, alertDialog));
        } else {
            // Stored on the fragment before execute, so a cancel or onDestroyView can remove this
            // exact Runnable.
            fragment.pendingCardTask = () -> this.buildFullCard(shareOrderImages, callback, alertDialog);
            TaskExecutor.getInstance().execute(fragment.pendingCardTask);
        }
    }

    private void buildFullCard(ShareOrderImages shareOrderImages, Callback<Bitmap> callback, AlertDialog alertDialog) {
        // Style 0 with no tracking number: a placeholder header that carries the tab name, then
        // full names, phones and addresses, then the date line.
        final Bitmap resultBitmap1 = shareOrderImages.drawFooterCard("暂无快递单号", fragment.shareOrder.getTabIdName());
        boolean phoneMasked = fragment.hidePhoneSwitch.isChecked();
        String sendPhone = fragment.shareOrder.getSendmobile();
        if (phoneMasked) {
            sendPhone = StringUtils.maskPhone(sendPhone);
        }
        String sendName = shortenName(fragment.shareOrder.getSendName());
        String recPhone = fragment.shareOrder.getRecmobile();
        if (phoneMasked) {
            recPhone = StringUtils.maskPhone(recPhone);
        }
        String recName = shortenName(fragment.shareOrder.getRecName());
        final Bitmap resultBitmap2 = shareOrderImages.drawDetailCard(
                sendName + " " + sendPhone,
                fragment.shareOrder.getSendprovince() + fragment.shareOrder.getSendcity() + fragment.shareOrder.getSenddistrict() + fragment.shareOrder.getSendaddr(),
                recName + " " + recPhone,
                fragment.shareOrder.getRecprovince() + fragment.shareOrder.getReccity() + fragment.shareOrder.getRecdistrict() + fragment.shareOrder.getRecaddr());
        final Bitmap resultBitmap3 = shareOrderImages.drawDateLine(formatDate(fragment.shareOrder.getCreatetime()));
        Bitmap result = shareOrderImages.stackBitmaps(resultBitmap1, resultBitmap2, resultBitmap3);
        PlainCardFallbackTask plainCardFallbackTask = new PlainCardFallbackTask(this, callback, result, alertDialog);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(plainCardFallbackTask);
    }

    /**
     * 加载物流公司logo，加载失败时回调默认图片
     *
     * @param callback 回调接口
     */
    private void loadLogoThenCard(Callback<Bitmap> callback) {
        // The logo address uses the courier code from markerOrder as the image file name.
        String downLoadLogoUrl = MessageFormat.format("https://cdn.courier-logos.example/images/all/144/{0}.png", fragment.markerOrder.getKuaidiCom());
        // LogoLoadCallback calls back on both success and failure, so the card build always
        // continues.
        ImageLoader.preload(fragment.getActivity(), downLoadLogoUrl, new LogoLoadCallback(this, callback));
    }

    /**
     * 创建极简卡片（显示部分收寄件信息）
     *
     * @param shareOrderImages 图片生成工具
     * @param callback         回调
     */
    private void showCardDialog(ShareOrderImages shareOrderImages, boolean hasNo, Callback<Bitmap> callback) {
        // Same flow as showPlainCardDialog, but it uses ShareCancelListener and the route-style
        // builders.
        AlertDialog alertDialog = LoadingDialogHelper.createLoadingDialog(fragment.getActivity(), "加载中", true, new ShareCancelListener(this));
        alertDialog.show();
        if (hasNo) {
            loadLogoThenCard(new FullCardCallback(this, shareOrderImages, callback, alertDialog));
        } else {
            fragment.pendingCardTask = () -> this.buildPlainCard(shareOrderImages, callback, alertDialog);
            TaskExecutor.getInstance().execute(fragment.pendingCardTask);
        }
    }

    String formatDate(String datetime) {
        // A null time yields only the label, never the text "null".
        return "寄出日期："
                + (datetime == null ? "" : datetime);
    }

    String shortenName(String name) {
        // Names longer than five characters keep their first four plus "..."; for example,
        // "ABCDEFG" becomes "ABCD..." (seven characters). A five-character name is kept whole, and
        // null goes through StringUtils.nullToEmpty.
        if (name != null && name.length() > 5) {
            return new StringBuilder(5)
                    .append(name.substring(0, 4))
                    .append("...")
                    .toString();
        }
        return StringUtils.nullToEmpty(name);
    }
}
