/*
 * Renders footer ad cards for a two-column grid and opens each ad's target on tap. convert sizes
 * the image from the card's aspect ratio and loads the logo with Glide using rounded corners. It
 * also wires a click that records a tracking event before calling openAdTarget. openAdTarget picks
 * one of three routes from the item's fields: an http URL opens the in-app web page, a missing app
 * id hands the page path to AppLinkHelper, and otherwise a WeChat mini program launch is prepared
 * and sent only after the user confirms a dialog.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.QueryFooterAdsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class FooterAdsAdapter extends BaseQuickAdapter<QueryFooterAdsBean, BaseViewHolder> {

    public FooterAdsAdapter(@Nullable List<QueryFooterAdsBean> data) {
        super(R.layout.layout_query_footer_ads_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryFooterAdsBean item) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        final Context context = iv_image.getContext();
        int r = DensityUtils.dp2px(8);
        //计算每列的宽度，屏幕宽度减去外间距和两个col之间的间距之后再除以col个数
        int width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(10)) / 2;
        // With a ratio of zero the height can't be derived, so the layout's own size is kept.
        // Example: a ratio of 1.5 on a 525 px column gives a height of 350.
        if (item.getAspectRatio() != 0){
            int height  = (int) (width / item.getAspectRatio());
            ViewGroup.LayoutParams lps = iv_image.getLayoutParams();
            lps.width   = width;
            lps.height  = height;
            iv_image.setLayoutParams(lps);
        }
        // The width is pinned to the column and the height is left at the source size, so the
        // image scales to fit the column width.
        Glide.with(context)
                .load(item.getLogo())
                .transform(new RoundedCorners(r))
                .override(width, Target.SIZE_ORIGINAL)
                .into(iv_image);

        iv_image.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The position is read at click time rather than bind time, so the label and event
                // name follow the card if items move. It is one-based, so the first card reports
                // ad 1.
                EventTracker.trackEvent(
                        "result_page","查件结果页",
                        "广告"+(holder.getBindingAdapterPosition()+1),
                        "result_ad"+(holder.getBindingAdapterPosition()+1)+"_page_click",null);
                openAdTarget(context, item);
            }
        });

    }

    public void openAdTarget(Context context , QueryFooterAdsBean item) {
        // An http URL takes priority over any mini program fields.
        if (StringUtils.isHttpUrl(item.getUrl())) {
            WebPageActivity.start(context, item.getUrl());
        } else if (!StringUtils.isNotEmpty(item.getAppId())) {
            AppLinkHelper.open(context,item.getPagePath());
        } else {
            String appId = item.getAppId();
            String path = item.getPagePath();
            try {
                // The path may arrive URL-encoded; if decoding throws, the undecoded path is kept.
                path = URLDecoder.decode(path, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appId;
            req.path = path;
            // Requires the context to be a FragmentActivity. The prepared request is sent only
            // from onConfirm; cancelling discards it.
            DialogUtils.showConfirmDialog((FragmentActivity) context, "温馨提示", "即将打开微信小程序进行操作", "确认", "取消", new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onConfirm() {

                    req.miniprogramType = 0;
                    mWxApi.sendReq(req);

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

}
