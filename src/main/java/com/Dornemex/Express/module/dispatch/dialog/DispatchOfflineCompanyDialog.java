/*
 * Shows a centered dialog where the user picks how a dispatch is paid: a pay-later option (Alipay
 * or WeChat), WeChat direct, or offline payment with a courier company. Arguments read in
 * initArguments decide which options setupPayOptions reveals. The select methods and
 * showOfflinePayOption restyle the views and record the choice. The confirm button then hands a
 * chosen company to resultListener, or a pay type code to callback. Each option's click handler
 * first calls resetPayOptionStyles, so only one option looks selected at a time.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.databinding.DialogDispatchOfflineCompanyBinding;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.adapter.OfflineCompanyAdapter;
import com.Dornemex.Express.module.dispatch.model.PayWayType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;
import com.Dornemex.Express.pojo.resp.pay.PayWayConfig;
import com.Dornemex.Express.util.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DispatchOfflineCompanyDialog extends BaseNewDialog {
	public static final String ONLINE_PAY_STATUS_KEY="OnlinePayStatusBeanKey";
	public static final String PAY_SHOW_TYPE_KEY="PayShowTypeKey";
	public static final String D2D_PICKUP_KEY="D2DPickupKey";
	/**
	 * Stays null unless the argument bundle holds an OnlinePayStatusBean, and every online option
	 * in setupPayOptions requires it to be non-null.
	 */
	private OnlinePayStatusBean payStatus;


	/**
	 * Values are read from the PAY_SHOW_TYPE_KEY argument, where a missing key gives NONE (-1), so
	 * no pay-later option is shown.
	 */
	public @interface PayShowType{
		int NONE = -1;
		int ALIPAY = 1;//支付宝代扣 先享后付
		int WECHAT = 2;//微信支付分 先享后付
	}

	@PayShowType
	private int payShowType = PayShowType.NONE;//支付分展示方式

	private boolean d2dPickup=true;//是否有上门揽件

	/**
	 * Only the select methods change this value; choosing offline payment leaves it as it was, so
	 * the confirm handler checks the company list's visibility before it checks this.
	 */
	@PayWayType
	private int selectedPayType = -1;//3->微信支付分;6->支付宝代扣;7->微信直连;

	OfflineCompanyAdapter adapter;
	DialogDispatchOfflineCompanyBinding binding;
	List<AllCompanyBean> companies = new ArrayList<>();


	/**
	 * Must run after initContent has built binding and adapter, because a pay-later match calls
	 * clearCompanySelection, which refreshes the adapter.
	 */
	private void setupPayOptions() {
		resetPayOptionStyles();

		// The braceless if guards the whole for loop, so a null or empty payway list skips every
		// online option and leaves only offline payment.
		PayConfigBean payConfigBean=AppConfig.getInstance().getPayConfig();
		if(payConfigBean.getPayway() != null && !payConfigBean.getPayway().isEmpty())
		//有哪些支付方式
		for (PayWayConfig subBean : payConfigBean.getPayway()) {
			// Both pay-later branches drive the same clScorePay views. Since payShowType holds one
			// value, at most one branch can match. A match also clears any company selection
			// carried in the passed list.
			if (subBean.getCode().equals("ZHIFUBAOCONTRACT") && payShowType == PayShowType.ALIPAY && payStatus != null) {
				//显示支付宝代扣选项
				clearCompanySelection();
				binding.clScorePay.setVisibility(View.VISIBLE);
				binding.tvPay.setText("支付宝代扣|先享后付");
				binding.ivPay.setImageResource(R.drawable.vector_alipay_grey);
				binding.clScorePay.setOnClickListener(new SingleClickListener() {
					@Override
					protected void onSingleClick(View v) {
						resetPayOptionStyles();
						selectAlipay();
					}
				});
			}

			if (subBean.getCode().equals("KDAPP_PAYAFTER") && payShowType == PayShowType.WECHAT && payStatus != null) {
				//显示微信支付分选项
				clearCompanySelection();
				binding.clScorePay.setVisibility(View.VISIBLE);
				binding.tvPay.setText("微信支付分|先享后付");
				binding.ivPay.setImageResource(R.drawable.vector_wechat_grey);
				binding.clScorePay.setOnClickListener(new SingleClickListener() {
					@Override
					protected void onSingleClick(View v) {
						resetPayOptionStyles();
						selectWechatPay();
					}
				});
			}

			//配置了微信直连接口 && APP没有开通支付宝和微信支付 && 有上门揽件
			if (payConfigBean.hasConfigWechatDirect() && payStatus != null) {
				if (payStatus.noOneOpened() && d2dPickup) {
					binding.clPayWechatDirect.setVisibility(View.VISIBLE);
					binding.clPayWechatDirect.setOnClickListener(new SingleClickListener() {
						@Override
						protected void onSingleClick(View v) {
							resetPayOptionStyles();
							selectWechatDirect();
						}
					});
				}
			}
		}

		//点击线下支付
		binding.clOfflinePay.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				resetPayOptionStyles();
				showOfflinePayOption();
			}
		});
	}


	private ResultCallback2<Integer> callback;

	private DialogCallback<AllCompanyBean> resultListener;

	/**
	 * 清空快递公司列表的选中项
	 */
	private void clearCompanySelection() {
		// Returns early so an empty list is never pushed to the adapter.
		if(companies == null || companies.isEmpty()) return;
		for (AllCompanyBean company : companies) {
			company.setSelected(false);
		}
		// Passes the same list back so the adapter redraws the unchecked items.
		adapter.setNewData(companies);
	}

	/**
	 * 恢复所有按钮的样式为未选中。
	 */
	private void resetPayOptionStyles() {
		// Picks the grey icon that matches the pay-later mode, so resetting a WeChat pay-score
		// option does not switch it to the Alipay icon.
		boolean showWechat = payShowType == PayShowType.WECHAT;
		//恢复 支付宝代扣/微信支付分样式
		binding.clScorePay.setBackgroundResource(R.drawable.bg_pay_grey);
		binding.tvPay.setTextColor(Color.parseColor("#B2BAC1"));
		binding.ivPay.setImageResource(showWechat ? R.drawable.vector_wechat_grey : R.drawable.vector_alipay_grey);
		binding.ivPayLaterCheck.setImageResource(R.drawable.checkbox_unchecked);
		//恢复 微信直连样式
		binding.clPayWechatDirect.setBackgroundResource(R.drawable.bg_pay_grey);
		binding.tvPayOnline.setTextColor(Color.parseColor("#B2BAC1"));
		binding.ivPayOnline.setImageResource(R.drawable.vector_wechat_grey);
		binding.cbPayOnline.setImageResource(R.drawable.checkbox_unchecked);
		binding.tvPayOnlineDesc.setTextColor(Color.parseColor("#B2BAC1"));
		//恢复 线下支付样式
		binding.clOfflinePay.setBackgroundResource(R.drawable.bg_pay_grey);
		binding.ivOfflineOnline.setImageResource(R.drawable.vector_offline_grey);
		binding.tvOfflineOnline.setTextColor(Color.parseColor("#B2BAC1"));
		binding.ivOfflinePayCheck.setImageResource(R.drawable.checkbox_unchecked);
		// Hiding the company list also marks offline payment as not selected, because the confirm
		// handler treats a visible list as the offline choice.
		binding.rlCompany.setVisibility(View.GONE);
	}

	/**
	 * 选中支付宝代扣/先享后付。
	 */
	private void selectAlipay() {
		binding.clScorePay.setBackgroundResource(R.drawable.bg_ali_online_pay);
		binding.tvPay.setTextColor(Color.parseColor("#02A9F1"));
		binding.ivPay.setImageResource(R.drawable.vector_alipay);
		binding.ivPayLaterCheck.setImageResource(R.drawable.checkbox_checked);
		selectedPayType = 6;
	}

	/**
	 * 选中微信直连。
	 */
	private void selectWechatDirect() {
		binding.clPayWechatDirect.setBackgroundResource(R.drawable.bg_wechat_online_pay);
		binding.tvPayOnline.setTextColor(Color.parseColor("#2DBA00"));
		binding.ivPayOnline.setImageResource(R.drawable.vector_wechat);
		binding.cbPayOnline.setImageResource(R.drawable.checkbox_checked);
		binding.tvPayOnlineDesc.setTextColor(Color.parseColor("#FF6411"));
		selectedPayType = 7;
	}

	/**
	 * 选中微信支付分/先享后付。
	 */
	private void selectWechatPay() {
		binding.clScorePay.setBackgroundResource(R.drawable.bg_wechat_online_pay);
		binding.tvPay.setTextColor(Color.parseColor("#2DBA00"));
		binding.ivPay.setImageResource(R.drawable.vector_wechat);
		binding.ivPayLaterCheck.setImageResource(R.drawable.checkbox_checked);
		// The codes follow the field's comment: 3 is WeChat pay score, 6 is Alipay withholding and
		// 7 is WeChat direct.
		selectedPayType = 3;
	}

	/**
	 * 选中线下支付。
	 */
	private void showOfflinePayOption() {
		// Showing the list is the only record that offline payment is chosen.
		binding.rlCompany.setVisibility(View.VISIBLE);
		binding.clOfflinePay.setBackgroundResource(R.drawable.bg_ali_online_pay);
		binding.ivOfflineOnline.setImageResource(R.drawable.vector_offline);
		binding.tvOfflineOnline.setTextColor(Color.parseColor("#0082FA"));
		binding.ivOfflinePayCheck.setImageResource(R.drawable.checkbox_checked);
		// The window is enlarged to a fixed 600dp height so the company list has room. The width
		// is 92% of the screen; for example, 1080px × 0.92 = 993.6, which the cast truncates to
		// 993.
		DisplayMetrics m = new DisplayMetrics();
		// If the activity or the window is gone, the method returns after the restyling, and the
		// dialog keeps its old size.
		if (getActivity() == null || getActivity().isDestroyed()) {
			return;
		}
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
		if (getDialog() == null || getDialog().getWindow() == null) {
			return;
		}
		getDialog().getWindow().setLayout((int) (m.widthPixels * getWidthRatio()), DensityUtils.dp2px(600));
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Writes the window attributes back unchanged after the layout call.
		getDialog().getWindow().setAttributes(params);
		getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
	}

	@Override
	protected boolean isCanceledOnTouchOutside() {
		return true;
	}

	@Override
	protected boolean isCloseVisible() {
		return false;
	}

	@Override
	protected ConstraintLayout.LayoutParams getContainerParams() {
		ConstraintLayout.LayoutParams params = super.getContainerParams();
		// Lets the container follow its content's height instead of the height the base class
		// provides.
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return params;
	}

	@Override
	protected float getWidthRatio() {
		return 0.92f;
	}

	@Override
	protected View createContent(ViewGroup parent) {
		// With attachToRoot true, inflate returns parent itself, so the binding finds its views
		// inside the parent.
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_dispatch_offline_company, parent, true);
		binding = DialogDispatchOfflineCompanyBinding.bind(view);
		return view;
	}

	@Override
	protected int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	protected void initArguments(@NonNull Bundle savedInstanceState) {
		// Keeps the empty default list unless the "list" entry is an ArrayList.
		if (savedInstanceState.getSerializable("list") != null && savedInstanceState.getSerializable("list") instanceof ArrayList) {
			companies = (ArrayList<AllCompanyBean>) savedInstanceState.getSerializable("list");
		}
		payShowType = savedInstanceState.getInt(PAY_SHOW_TYPE_KEY,-1);
		if(savedInstanceState.getSerializable(ONLINE_PAY_STATUS_KEY)!=null
				&& savedInstanceState.getSerializable(ONLINE_PAY_STATUS_KEY) instanceof OnlinePayStatusBean){
			payStatus = (OnlinePayStatusBean) savedInstanceState.getSerializable(ONLINE_PAY_STATUS_KEY);
		}
		// When the key is absent, door-to-door pickup is assumed, which allows WeChat direct to
		// appear.
		d2dPickup=savedInstanceState.getBoolean(D2D_PICKUP_KEY, true);
	}

	@Override
	protected void initContent(View contentView) {
		getContainerLayout().setBackground(ContextCompat.getDrawable(contentView.getContext(), R.drawable.offline_company_dialog_bg));
		//构建列表
		adapter = new OfflineCompanyAdapter(companies);
		binding.rlCompany.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.rlCompany.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
				// Uses the field adapter rather than the listener's parameter. Both refer to the
				// same list view's adapter.
				adapter.update(position);
			}
		});

		//点击确认
		binding.btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 公司列表可见代表当前选中线下支付，需要从列表中选择快递公司。
				if (binding.rlCompany.getVisibility() == View.VISIBLE) {
					// The first selected company is returned and the dialog closes. With no
					// selection, a toast asks for a company and the dialog stays open.
					for (AllCompanyBean bean : adapter.getData()) {
						if (bean.isSelected()) {
							//保存当前选中的取件快递公司
							resultListener.onResult(bean);
							dismissAllowingStateLoss();
							return;
						}
					}
					ToastUtil.show("请选择快递公司");
					return;
				}
				if(selectedPayType==-1){
					ToastUtil.show("请选择支付方式");
					return;
				}
				//检查用户是否已经开通了微信、支付宝
				if(selectedPayType==3 && !payStatus.isWechatOpen()){
					PayEntry.openWechat(getActivity());
					dismissAllowingStateLoss();
					return;
				}
				if(selectedPayType==6 && !payStatus.isAliPayOpen()){
					PayEntry.openAlipay(getActivity());
					dismissAllowingStateLoss();
					return;
				}
				// Without a callback, confirming does nothing and the dialog stays open.
				if(callback!=null){
					callback.callBack(selectedPayType);
					dismissAllowingStateLoss();
				}
			}
		});

		//点击外部区域关闭弹窗
		rootLayout.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				dismissAllowingStateLoss();
			}
		});
		// Giving the container its own click listener stops taps inside it from reaching
		// rootLayout, which would close the dialog.
		getContainerLayout().setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				//点击弹窗内部区域不做处理
			}
		});

		//设置支付选项
		setupPayOptions();
	}

	/**
	 * Must be set before confirm for the online options to report a result.
	 */
	public void setCallback(ResultCallback2<Integer> callback) {
		this.callback = callback;
	}

	/**
	 * Receives the company when offline payment is confirmed, and must be set before then.
	 */
	public void setResultListener(DialogCallback<AllCompanyBean> resultListener) {
		this.resultListener = resultListener;
	}

}
