/*
 * Shows a won lottery prize with its name and a rounded image, and sends the user to claim it when
 * the button is tapped. newInstance packs the arguments into a Bundle, and initView reads them
 * back, builds the views and wires both click handlers. The button opens a web page for web URLs,
 * hands other links to AppLinkHelper when no appId is set, and otherwise offers to launch a WeChat
 * mini program after a confirm dialog. Both the close view and the button report 0 to the callback
 * from setCallback, if one is set, before they dismiss.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 获取中奖物品的 对话框
 */
public class LotteryGoodDialog extends BaseDialogFragment {

	private String jumpUrl;//跳转地址
	private String imgUrl;
	private String appId;
	private String lotteryName;

	private TextView titleText;
	private ImageView goodImage;
	private Button goodButton;

	private ResultCallback2<Integer> callback;

	/**
	 * appId and url are stored only when non-empty, so initView reads null for them otherwise;
	 * lotteryName and imgUrl are stored as given.
	 */
	public static LotteryGoodDialog newInstance(String lotteryName, String url, String appId, String imgUrl) {

		Bundle bundle = new Bundle();
		if (StringUtils.isNotEmpty(appId))
			bundle.putString("appId", appId);
		if (StringUtils.isNotEmpty(url))
			bundle.putString("url", url);
		bundle.putString("lotteryName", lotteryName);
		bundle.putString("imgUrl", imgUrl);
		LotteryGoodDialog dialog = new LotteryGoodDialog();
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_lottery_good;
	}

	@Override
	protected boolean isCanceledOnTouchOutside() {
		return false;
	}

	@Override
	protected int getDialogHeight() {
		// The window attributes and the return value are both set to MATCH_PARENT, so the dialog
		// fills the full screen height.
		Window window = getDialog().getWindow();
		getDialog().setCanceledOnTouchOutside(true);//外面可触摸
		window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
		return WindowManager.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void initView(View parent, Bundle state) {
		if (getArguments() != null) {
			// getString falls back to null when a key was never put, for example an empty url in
			// newInstance.
			jumpUrl = getArguments().getString("url", null);
			imgUrl = getArguments().getString("imgUrl", null);
			appId = getArguments().getString("appId", null);
			lotteryName = getArguments().getString("lotteryName", null);
		}

		titleText = parent.findViewById(R.id.tv_lottery_good_title);
		goodImage = parent.findViewById(R.id.iv_lottery_good);
		goodButton = parent.findViewById(R.id.btn_get_lottery_good);
		// The image is requested at 133x157 dp with 4 dp rounded corners, and the failure drawable
		// also serves as the placeholder while loading.
		ImageLoader2.loadImage(
				ImageLoadConfig.newBuilder()
						.setWidth(DensityUtils.dp2px(133.0F))
						.setHeight(DensityUtils.dp2px(157.0F))
						.setContext(appContext)
						.setTransformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
						.setErrorImage(R.drawable.kd100_loading_fail)
						.setPlaceholder(R.drawable.kd100_loading_fail)
						.setImageView(goodImage)
						.setUrl(imgUrl)
						.build()
		);
		titleText.setText(lotteryName);

		parent.findViewById(R.id.view_close).setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				if (null != callback) {
					callback.callBack(0);
				}
				LotteryGoodDialog.this.dismissAllowingStateLoss();
			}
		});

		goodButton.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				if (null != callback) {
					callback.callBack(0);
				}

				// Order matters: a web URL wins even when appId is set, an empty appId sends any
				// other link to AppLinkHelper, and only a non-web link with an appId reaches the
				// mini program branch.
				if (StringUtils.isWebUrl(jumpUrl)) {
					WebPageActivity.start(activity, jumpUrl);
				} else if (StringUtils.isEmpty(appId)) {
					AppLinkHelper.open(activity, jumpUrl);
				} else {
					//需要跳转小程序
					//必传参数 跳转小程序的userName
					String userName = appId;
					//必传参数  跳转小程序的path
					String path = jumpUrl;
					try {
						// The stored path may be URL-encoded, so "pages%2Findex" becomes
						// "pages/index"; if decoding throws, path keeps the raw jumpUrl.
						path = URLDecoder.decode(jumpUrl, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
					WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
					req.userName = userName;
					req.path = path;
					// The request is sent only when the user confirms; cancel does nothing.
					// miniprogramType is set just before sending.
					DialogUtils.showConfirmDialog(activity, "温馨提示", "即将打开微信小程序进行操作", "确认", "取消", new ConfirmDialog.DialogButtonListener() {
						@Override
						public void confirm() {
							req.miniprogramType = 0;
							api.sendReq(req);
						}

						@Override
						public void cancel() {

						}
					});

				}

				// The dialog dismisses right after the confirm dialog is shown, whatever the user
				// picks; the confirm dialog is attached to the activity.
				LotteryGoodDialog.this.dismissAllowingStateLoss();
			}
		});

	}


	public void setCallback(ResultCallback2<Integer> callback) {
		this.callback = callback;
	}
}
