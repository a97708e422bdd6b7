/*
 * Offers the invite channels. Share buttons send text or a link through ShareUtils, a copy button
 * puts the invite message on the clipboard, and a highlighted label opens a web page carrying the
 * account token. The invite code and friend count come from arguments. initViews also asks
 * ExpressApi for a short link to the long invite URL. Its callback stores the result in shareUrl,
 * appends it to shareContent and fills the invite message, so shares made before it returns use
 * the long URL or text without a link.
 */
package com.Dornemex.Express.module.invitefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.ClipboardUtil;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.MessageFormat;

/**
 * 邀请好友的方式页面
 */
public class InviteWayFragment extends BaseTitleFragment
{
    /**
     * 邀请好友总数
     */
    private String invitedFriendsTotal;

    /**
     * 邀请的规则
     */
    private TextView smsRulesTextView;

    /**
     * 已经邀请好友的总数
     */
    private TextView invitedFriendsTextView;

    /**
     * 兑换优惠券和会员
     */
    private TextView exchangeCouponsTextView;

    /**
     * 邀请码
     */
    private String inviteCode;

    /**
     * 分享短连接URL
     */
    private String shareUrl;
    /**
     * Title used by the text shares.
     */
    private String shareTitle = "好友邀您一起使用包裹通";
    /**
     * Base text for the text shares; the callback appends the chosen link to it once.
     */
    private String shareContent = "推荐一款我常用的查快递、寄快递神器 - 包裹通，从我分享的链接进入还有现金券可以领，大家可以试试：";

    public static InviteWayFragment newInstance(String inviteCode, String invitedFriendsTotal)
    {
        InviteWayFragment fragment = new InviteWayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inviteCode", inviteCode);
        bundle.putString("invitedFriendsTotal", invitedFriendsTotal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasTitleBar()
    {
        return false;
    }

    @Override
    public String getTitleText()
    {
        return "";
    }

    @Override
    public boolean onAddressBookOpen()
    {
        return false;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_invite_way;
    }

    @Override
    protected void initViews(View view)
    {
        if (getArguments() != null) {
            inviteCode = getArguments().getString("inviteCode");
            // Bundle returns the default "0" when the key is absent or holds null. If there are no
            // arguments at all, the field stays null.
            invitedFriendsTotal = getArguments().getString("invitedFriendsTotal", "0");
        }

        view.findViewById(R.id.rb_share_wechat).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //分享微信小程序
                UMImage image = new UMImage(activity, "https://cdn.parcelhub.example/images/m/mini_share.jpg");
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                // Links to shareUrl once the short link has arrived, otherwise to the long invite
                // URL built from the code. The mini-program path carries a source tag and the
                // invite code.
                ShareUtils.shareMiniProgram(activity,
                        ShareUtils.buildMiniProgram(StringUtils.isNullOrEmpty(shareUrl) ? "https://sso.parcelhub.example/sso/invite.jsp?inviteCode=" + inviteCode : shareUrl,
                                "好友邀您一起使用这款超棒的快递神器【包裹通】,等你哦",
                                "好友邀您一起使用这款超棒的快递神器【包裹通】,等你哦",
                                "pages/profile/bindem?source=appInvite&inviteCode=" + inviteCode,
                                image
                        ), new ShareCallback());
            }
        });
        view.findViewById(R.id.rb_share_we_circle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // shareContent ends with the link only after the short-link callback has run; a
                // click before that shares the text alone.
                ShareUtils.shareTextToPlatform(activity, shareContent, shareTitle, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareCallback());
            }
        });
        view.findViewById(R.id.rb_share_QQ).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UMImage thumb = new UMImage(activity, R.drawable.share_app_logo);
                // Same fallback as the mini-program share: the short link if set, else the long
                // invite URL.
                UMWeb web = new UMWeb(StringUtils.isNullOrEmpty(shareUrl) ? "https://sso.parcelhub.example/sso/invite.jsp?inviteCode=" + inviteCode : shareUrl);
                web.setDescription("我已经注册这个超好用的查快递、寄快递神器-包裹通，还为你准备了礼品哦，快来领取吧");
                web.setTitle("好友邀您一起使用包裹通");
                web.setThumb(thumb);
                ShareUtils.shareWebToPlatform(activity, web, SHARE_MEDIA.QQ, new ShareCallback());
            }
        });
        view.findViewById(R.id.rb_share_sms).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShareUtils.shareTextToPlatform(activity, shareContent, shareTitle, SHARE_MEDIA.SMS, new ShareCallback());
            }
        });
        view.findViewById(R.id.rb_share_email).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShareUtils.shareTextToPlatform(activity, shareContent, shareTitle, SHARE_MEDIA.EMAIL, new ShareCallback());
            }
        });
        view.findViewById(R.id.rb_share_sina).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShareUtils.shareTextToPlatform(activity, shareContent, shareTitle, SHARE_MEDIA.SINA, new ShareCallback());
            }
        });
        view.findViewById(R.id.tv_copy_invite_content).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Copies whatever the invite message view shows at click time, which the
                // short-link callback fills in. The field is assigned further down, but it is read
                // only on click, after initViews has finished.
                ClipboardUtil.copyToClipboard(activity, smsRulesTextView.getText().toString());
                ToastUtil.show("已复制邀请内容");
            }
        });

        smsRulesTextView = view.findViewById(R.id.tv_sms_rules);
        invitedFriendsTextView = view.findViewById(R.id.tv_invited_friends);
        // For example, a total of "3" shows as 您已成功邀请了3/10位好友; the denominator is fixed at 10.
        invitedFriendsTextView.setText("您已成功邀请了" + invitedFriendsTotal + "/10位好友");
        exchangeCouponsTextView = view.findViewById(R.id.tv_exchange_coupons_and_vip);
        // Only the trailing 请点击这里>> part is drawn in orange within the full label.
        exchangeCouponsTextView.setText(HighlightUtils.highlightText("兑换商品，请点击这里>>",
                "请点击这里>>", ContextCompat.getColor(AppContext.getContext(),
                        R.color.orange_ff7f02)));
        exchangeCouponsTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(activity, WebPageActivity.class);
                // The current account token is added as a query parameter of the page URL.
                intent.putExtra("url", "https://p.parcelhub.example/apicenter/creditmall.do?method=homeindex&token="+ Account.getToken());
                intent.putExtra("key_word", "积分商城");
                startActivityForResult(intent, 1);
            }
        });
        // The long URL is also the fallback whenever shortening yields nothing.
        String shortLink = "https://sso.parcelhub.example/sso/invite.jsp?inviteCode=" + inviteCode;
        ExpressApi.buildShortLink(shortLink, new Callback<String>()
        {
            @Override
            public void callBack(String url)
            {
                // A null or empty result falls back to the long URL. Either way the link is
                // appended to shareContent and kept in shareUrl for the share buttons.
                shareUrl = url;
                if (StringUtils.isNullOrEmpty(shareUrl)) {
                    String shortLink = "https://sso.parcelhub.example/sso/invite.jsp?inviteCode=" + inviteCode;
                    shareContent += shortLink;
                    shareUrl = shortLink;
                } else {
                    shareContent += shareUrl;
                }
                // MessageFormat puts the code in {0} and the link in {1}; the three given strings
                // are then highlighted in the same orange.
                smsRulesTextView.setText(HighlightUtils.highlightTexts(MessageFormat.format("这里有一款实用的寄快递、查快递工具—包裹通，推荐给你。\n" +
                                "填写我的邀请码：{0}，立即注册，领取海量寄件福利。\n" +
                                "点击链接注册：{1}", inviteCode, shareUrl),
                        new String[]{"包裹通", shareUrl, inviteCode},
                        new int[]{ContextCompat.getColor(activity, R.color.orange_ff7f02),
                                ContextCompat.getColor(activity, R.color.orange_ff7f02),
                                ContextCompat.getColor(activity, R.color.orange_ff7f02)}));
            }
        });
    }
}
