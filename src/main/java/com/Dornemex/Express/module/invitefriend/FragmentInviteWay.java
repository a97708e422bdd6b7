/*
 * Shows the invite channels: share buttons for WeChat, WeChat circle, QQ, SMS, email and Sina, a
 * copyable invite message, the invited-friend count and an entry to a points-mall web page.
 * setupViews wires every click handler first and then asks ExpressApi.buildShortLink for a short
 * invite link. Its callback stores that link, or the full invite URL when none came back, appends
 * it to shareContent and fills rulesView with the formatted message. Handlers read inviteLink and
 * shareContent at click time, so what they share depends on whether that callback has run.
 */
package com.Dornemex.Express.module.invitefriend;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;

import java.text.MessageFormat;

import com.eltara.text.StringUtils;

import share.ShareCallback;

/**
 * 邀请好友——邀请方式
 */
public class FragmentInviteWay extends TitleBaseFragment {

	private String invitedFriendsTotal;
	private TextView rulesView;
	private TextView invitedFriendsView;
	private TextView exchangeCouponsView;
	private String inviteCode;
	/**
	 * Null until the short-link callback runs; while it is empty, the WeChat and QQ handlers build
	 * the full invite URL from inviteCode instead.
	 */
	private String inviteLink;
	private String shareTitle = "好友邀您一起使用易寄通";
	/**
	 * The link is added to this text only in the short-link callback, so SMS, email, WeChat circle
	 * and Sina shares made before then send it without a link.
	 */
	private String shareContent = "推荐一款我常用的查快递、寄快递神器 - 易寄通，从我分享的链接进入还有现金券可以领，大家可以试试：";

	public static FragmentInviteWay newInstance(String phoneCode, String inviteNum) {
		FragmentInviteWay fragment = new FragmentInviteWay();
		Bundle args = new Bundle();
		args.putString("inviteCode", phoneCode);
		args.putString("invitedFriendsTotal", inviteNum);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupViews(View view) {

		if (getArguments() != null) {
			inviteCode = getArguments().getString("inviteCode");
			// The default applies when the key is missing or holds null, so a null total from the
			// parent shows here as 0/10.
			invitedFriendsTotal = getArguments().getString("invitedFriendsTotal", "0");
		}

		view.findViewById(R.id.rb_share_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares a mini program card: the web URL is the short link when known, otherwise
				// the full invite URL, and the page path carries the invite code with
				// source=appInvite.
				JShareUtils.shareMiniProgramFromUrl(getActivity(),
						"好友邀您一起使用这款超棒的快递神器【易寄通】,等你哦",
						"好友邀您一起使用这款超棒的快递神器【易寄通】,等你哦",
						StringUtils.isEmpty(inviteLink) ? "https://sso.parcelapp.example/sso/invite.jsp?inviteCode="
								+ inviteCode : inviteLink,
						"pages/profile/bindem?source=appInvite&inviteCode=" + inviteCode,
						"https://cdn.parcelapp.example/images/m/mini_share.jpg", "",
						new ShareCallback());
			}
		});
		view.findViewById(R.id.rb_share_we_circle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JShareUtils.shareTextToPlatform(SharePlatform.WeChat_Circle, shareTitle, shareContent, new ShareCallback());
			}
		});
		view.findViewById(R.id.rb_share_QQ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JShareUtils.shareWebPageWithBitmap(activity, SharePlatform.Qq, "好友邀您一起使用易寄通",
						"我已经注册这个超好用的查快递、寄快递神器-易寄通，还为你准备了礼品哦，快来领取吧",
						StringUtils.isEmpty(inviteLink) ? "https://sso.parcelapp.example/sso/invite.jsp?inviteCode="
								+ inviteCode : inviteLink,
						BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_logo),
						new ShareCallback());
			}
		});
		view.findViewById(R.id.rb_share_sms).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JShareUtils.sendSms(activity, shareContent);
			}
		});
		view.findViewById(R.id.rb_share_email).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JShareUtils.sendEmail(activity, shareTitle, shareContent);
			}
		});
		view.findViewById(R.id.rb_share_sina).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JShareUtils.shareTextToPlatform(SharePlatform.Sina, shareTitle, shareContent, new ShareCallback());
			}
		});
		view.findViewById(R.id.tv_copy_invite_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// rulesView is assigned further down, but this runs only on click, after
				// setupViews has finished; before the callback fills it, the view's initial text
				// is copied.
				ClipboardUtils.copyToClipboard(activity, rulesView.getText().toString());
				ToastUtil.show("已复制邀请内容");
			}
		});

		rulesView = view.findViewById(R.id.tv_sms_rules);

		//您已成功邀请了X/10位好友
		invitedFriendsView = view.findViewById(R.id.tv_invited_friends);
		// The total string is inserted as given; the 10 is fixed text and is not compared with the
		// total.
		invitedFriendsView.setText("您已成功邀请了" + invitedFriendsTotal + "/10位好友");

		//兑换商品入口
		exchangeCouponsView = view.findViewById(R.id.tv_exchange_coupons_and_vip);
		exchangeCouponsView.setText(SpanUtils.createColoredText(
				"兑换商品，请点击这里>>", "请点击这里>>",
				ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02)));
		exchangeCouponsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, WebPageActivity.class);
				// The current account token is appended to the mall URL, and 积分商城 is passed under
				// key_word.
				intent.putExtra("url", "https://p.parcelapp.example/apicenter/creditmall.do?method=homeindex&token="
						+ Account.getToken());
				intent.putExtra("key_word", "积分商城");
				startActivityForResult(intent, 1);
			}
		});

		String url = "https://sso.parcelapp.example/sso/invite.jsp?inviteCode=" + inviteCode;
		// The callback can run after setupViews returns, so all work that needs the short link
		// happens inside it.
		ExpressApi.buildShortLink(url, new Callback<String>() {
			@Override public void callBack(String link) {
				inviteLink = link;
				// fall back to the full invite url when no link came back
				if (StringUtils.isEmpty(inviteLink)) {
					String url = "https://sso.parcelapp.example/sso/invite.jsp?inviteCode=" + inviteCode;
					inviteLink = url;
					shareContent = shareContent + url;
				} else {
					shareContent = shareContent + inviteLink;
				}

				// MessageFormat puts inviteCode at {0} and inviteLink at {1}; the app name, the
				// link and the code are then colored orange wherever they occur. A null inviteCode
				// appears as the text null.
				rulesView.setText(SpanUtils.createColoredTexts(MessageFormat.format(
						"这里有一款实用的寄快递、查快递工具—易寄通，推荐给你。\n" +
								"填写我的邀请码：{0}，立即注册，领取海量寄件福利。\n点击链接注册：{1}",
						inviteCode, inviteLink), new String[]{"易寄通", inviteLink, inviteCode},
						new int[]{ContextCompat.getColor(activity, R.color.orange_ff7f02),
								ContextCompat.getColor(activity, R.color.orange_ff7f02),
								ContextCompat.getColor(activity, R.color.orange_ff7f02)}));
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_invite_way;
	}

	@NonNull
	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public boolean needsTitleBar() {
		return false;
	}
}
