/*
 * Lets the user enter a declared value to insure and shows the premium for it, in a full-width
 * 300dp sheet. The arguments give a value to prefill, a fee rate, the lowest premium and the
 * highest value. setupViews reads them, then debounces text changes by 500 ms through
 * SearchInputDebouncer, which validates the amount and shows the fee. The sure button repeats the
 * checks, requires the agreement box, and sends the value and fee to resultCallback as a
 * ServiceRange. Valid amounts are whole hundreds from 100 up to the maximum.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.model.ServiceRange;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.eltara.widgets.toast.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;

/**
 * 功能：保价选择对话框
 */
public class ValinsFeeDialog extends CommonDialogFragment {

	/**
	 * Premium per unit of declared value; calculateFee multiplies it by the value.
	 */
	private double feeRate;
	private DJEditText amountInput;
	private SearchInputDebouncer searchHelper;
	/**
	 * maxValue caps the declared value. minValue is the lowest premium calculateFee returns for a
	 * positive value. number is prefilled into the input when positive.
	 */
	private int maxValue,minValue,number;

	private TextView payText,cancelButton,sureButton;

	private Callback<ServiceRange> resultCallback;
	private CheckBox agreeCheckBox;
	private View separatorView;

	public static ValinsFeeDialog newInstance(int number,double fee,int min,int max){
		Bundle bundle = new Bundle();
		bundle.putInt("valinsNumber",number);
		bundle.putDouble("valinsFee", fee);
		bundle.putInt("valinsMin", min);
		bundle.putInt("valinsMax", max);
		ValinsFeeDialog dialog = new ValinsFeeDialog();
		dialog.setArguments(bundle);
		return dialog;
	}
	public void setResultCallback(Callback<ServiceRange> resultCallback){
		this.resultCallback = resultCallback;
	}

	@Override
	protected int dialogGravity() {
		// 80 is Android's Gravity.BOTTOM, so the dialog sits at the bottom of the screen at full
		// width.
		return 80;
	}

	@Override
	protected float dialogWidthRatio() {
		return 1;
	}

	@Override
	protected int getWindowHeight() {
		return DensityUtils.dp2px(300);
	}

	@Override
	public void setupWindow() {
		super.setupWindow();
		// The animation is skipped when the dialog or its window does not exist yet.
		if(getDialog()==null||getDialog().getWindow()==null){
			return;
		}
		getDialog().getWindow()
				.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);

	}



	@Override
	public int getLayoutId() {
		return R.layout.dialog_filling_valins;
	}

	@Override
	public void setupViews(View v, Bundle bundle) {
		// If there are no arguments, every limit stays at zero.
		if( getArguments()!=null ){
			feeRate = getArguments().getDouble("valinsFee");
			minValue = getArguments().getInt("valinsMin");
			maxValue = getArguments().getInt("valinsMax");
			number = getArguments().getInt("valinsNumber");
		}

		cancelButton = v.findViewById(R.id.tv_operation_cancel);
		sureButton = v.findViewById(R.id.tv_operation_sure);
		agreeCheckBox = v.findViewById(R.id.cb_valins_agree_protocol);
		payText = v.findViewById(R.id.tv_valins_pay);
		amountInput = v.findViewById(R.id.et_valins);
		// Passing the maximum as a string keeps MessageFormat from adding digit grouping to it.
		amountInput.setHint(MessageFormat.format("请输入物品实际价值（最高{0}元）",String.valueOf(maxValue).replaceAll(",","")));
		separatorView = v.findViewById(R.id.view_valins_sep);

		searchHelper = new SearchInputDebouncer();
		// 输入停顿后校验金额并计算保费
		searchHelper.setListener(new SearchInputDebouncer.InputListener() {
			@Override
			public void onInputChanged(String text) {
				// Runs once typing pauses for 500 ms. A value above the maximum resets the text to
				// the maximum, which schedules another check. A value below 100, or one that is
				// not a multiple of 100, only shows a toast and leaves the old fee text. Otherwise
				// the fee is shown, e.g. 1500 at rate 0.003 with a minimum premium of 3 gives 5.
				int inputVal = getInputValue();
				if (inputVal> maxValue) {
					ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价",maxValue));
					String strVal = String.valueOf(maxValue);
					amountInput.setText(strVal);
					// Moves the cursor to the end of the replaced text.
					amountInput.setSelection(StringUtils.nullToEmpty(strVal).length());
				}else if( inputVal<100 ){
					ToastUtil.show("保价金额最低100元");
				}else if( inputVal%100 !=0 ){
					ToastUtil.show("请输入100的整数倍");
				} else {
					int fee = calculateFee(inputVal);
					// A fee of zero hides the fee line.
					payText.setVisibility(fee >0?View.VISIBLE :View.GONE);
					payText.setText( MessageFormat.format("保费：{0}元",fee));
				}
			}
		});

		amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text clears the fee at once without scheduling a check.
				if( s!=null&&s.length()>0){
					if( searchHelper!=null ){
						searchHelper.scheduleInput(s.toString(), 500);
					}
				} else {
					payText.setText(null);
				}
			}
		});

		cancelButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			protected void onDebouncedClick(View v) {
				dismissAllowingStateLoss();
			}
		});

		sureButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			protected void onDebouncedClick(View v) {
				// The agreement box must be checked before any amount check runs.
				if (!agreeCheckBox.isChecked()) {
					ToastUtil.show("请阅读并同意《迅邮平台保价增值服务协议》");
				}else {
					// Unlike the debounced check, a value from 1 to 99 is raised to 100 here. 0,
					// from empty or unparsable text, passes both range checks and the multiple
					// test, giving a ServiceRange with value 0 and fee 0.
					int inputVal = getInputValue();
					if (inputVal> maxValue) {
						ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价",maxValue));
						amountInput.setText(String.valueOf(maxValue));
					}else if (inputVal<100&&inputVal>0) {
						ToastUtil.show("保价金额最低100元");
						amountInput.setText(String.valueOf(100));
					}else if( inputVal%100 !=0 ){
						ToastUtil.show("请输入100的整数倍");
					} else {
						int fee = calculateFee(inputVal);
						ServiceRange serviceRange = new ServiceRange();
						// ServiceRange carries the premium in max and the declared value in min.
						serviceRange.setMax(fee);
						serviceRange.setMin(inputVal);

						if( resultCallback!=null ){
							resultCallback.callBack(serviceRange);
						}
						dismissAllowingStateLoss();
					}
				}
			}
		});

		// This runs after the watchers are attached, so a prefilled value is checked and its fee
		// shown just like typed input. A prefill also marks the agreement box as checked.
		if( number>0 ){
			amountInput.setText(String.valueOf(number));
			agreeCheckBox.setChecked(true);
		}

		agreeCheckBox.setText(HighlightUtils.clickableHighlight("我已阅读并同意《迅邮平台保价增值服务协议》"
				,"《迅邮平台保价增值服务协议》",
				AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {//protocol

			@Override
			public void onClick(View v) {
				// 保持当前勾选状态
				agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
				// Opens the agreement page with request code 27.
				Intent intent = new Intent(activity, ValisProtocolWeb.class);
				intent.putExtra("url", "https://m.xunyou.example/app/frame/valinsProtocol.jsp");
				startActivityForResult(intent, 27);
			}
		}));
		//设置点击事件。必不可少！！！
		agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Returns 0 for non-positive values. Otherwise it rounds rate times value up to a whole number
	 * and raises the result to minValue, e.g. rate 0.003 and value 1000 give 3, or minValue if
	 * that is higher.
	 */
	private int calculateFee(int insureVal){
		if (insureVal<=0){
			return 0;
		}
		double amount = BigDecimal.valueOf(feeRate).multiply(BigDecimal.valueOf(insureVal))
				.setScale(0, RoundingMode.CEILING).doubleValue();
		if( amount<minValue ){
			amount = minValue;
		}
		try {
			// The amount is already whole after the ceiling rounding, so intValue loses nothing.
			return Double.valueOf(amount).intValue();
		}catch (Exception e){
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Parses the field through BigDecimal, so "1500.9" gives 1500. Empty or non-numeric text makes
	 * the parse throw and leaves 0.
	 */
	public int getInputValue(){
		int value = 0;
		try{
			String textVal = amountInput.getText().toString();
			value = new BigDecimal(textVal).intValue();
		}catch (Exception e){
			e.printStackTrace();
		}
		return value;
	}

	private void clearInputFocus(){
		amountInput.clearFocus();
	}

}
