/*
 * Lets the user pick one reason for cancelling an order, or type one in, and submits the
 * cancellation. initViews shuffles the texts from getReasons onto five fixed items. A click on an
 * item goes through selectReason. The cancel button goes through hasSelectedReason, which also
 * stores the chosen text in selectedReason, and then submitCancelOrder sends that text. On
 * success, onCancelSucceeded posts an EventBus event, pops the back stack and shows
 * CancelOrderDialog. Subclasses override getReasons and onCancelSucceeded to change the list and
 * the follow-up step.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests.Callback;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.model.MarketChangeBean;
import com.android.volley.VolleyError;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <p>
 * Tips：取消订单原因
 *
 * </p>
 */
public class CancelReasonBaseFragment extends BaseTitleFragment implements View.OnClickListener {

  private TextView cancelButton;//取消
  private CancelReasonItem othersItem;//其他
  private CancelReasonItem orderInfoErrorItem;//填错订单信息
  private CancelReasonItem demandChangedItem;//需要有变化，暂时不寄件
  private CancelReasonItem consultCourierItem;//向快递员咨询
  private CancelReasonItem courierNotTakeItem;//快递员没上门取件
  private CancelReasonItem courierTooFarItem;//快递员太远，不愿意寄件
  private LinearLayout reasonContainer;//取消原因项容器
  private EditText reasonInput;//取消原因输入框
  /**
   * Only hasSelectedReason fills this, so it holds reason text rather than an item id.
   * getReasonIndex compares it against getReasons.
   */
  private String selectedReason;//选择的取消原因
  /**
   * Tag handed to popBackStackTo after a successful cancel.
   */
  private String backStackTag;

  /**
   * An item whose reason text equals this value is treated as the free-text option, and its reason
   * comes from reasonInput instead.
   */
  public static final String placeholder = "";
  public static CancelReasonBaseFragment newInstance(long expid, String sign, String optor, String pageTag) {
    CancelReasonBaseFragment fragment = new CancelReasonBaseFragment();
    Bundle args = buildArgs(expid,sign,optor);
    args.putString("backStackTag",pageTag);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Argument keys that onClick reads back later; expid is read there with a default of 0.
   */
  public static Bundle buildArgs(long expid, String sign, String optor){
    Bundle args = new Bundle();
    args.putLong("expid",expid);//主键id
    args.putString("sign",sign);//订单id
    args.putString("optor",optor);//操作员
    return args;
  }


  @Override
  protected void initViews(View view) {
    if(getArguments()!=null){
      backStackTag = getArguments().getString("backStackTag",null);
    }
    // Arrays.asList is backed by the fresh array, so shuffling reorders the five texts in place.
    // Items show reasons in a random order each time, which is why later code identifies a reason
    // by its text and not by its item.
    List<String> ran=Arrays.asList(getReasons());
    Collections.shuffle(ran);

    // Resize mode keeps the reason input visible above the keyboard. onDestroyView sets the window
    // to pan mode when this view goes away.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    cancelButton = view.findViewById(R.id.page_cancel_reason_cancel);
    reasonInput = view.findViewById(R.id.reason_input);
    othersItem = view.findViewById(R.id.reason_others);
    orderInfoErrorItem = view.findViewById(R.id.reason_orderinfo_error);
    demandChangedItem = view.findViewById(R.id.reason_demand_changed);
    consultCourierItem = view.findViewById(R.id.reason_consult_with_courier);
    courierNotTakeItem = view.findViewById(R.id.reason_courier_not_take);
    courierTooFarItem = view.findViewById(R.id.reason_courier_to_far);

    // othersItem gets no text here and keeps the text its layout attributes set.
    orderInfoErrorItem.setReasonText(ran.get(0));
    demandChangedItem.setReasonText(ran.get(1));
    consultCourierItem.setReasonText(ran.get(2));
    courierNotTakeItem.setReasonText(ran.get(3));
    courierTooFarItem.setReasonText(ran.get(4));
    reasonContainer = view.findViewById(R.id.page_cancel_reason_container);
    othersItem.setOnClickListener(this);
    courierNotTakeItem.setOnClickListener(this);
    consultCourierItem.setOnClickListener(this);
    demandChangedItem.setOnClickListener(this);
    orderInfoErrorItem.setOnClickListener(this);
    courierTooFarItem.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  @Override
  public void onDestroyView() {
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    super.onDestroyView();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.reason_others:
      case R.id.reason_orderinfo_error:
      case R.id.reason_demand_changed:
      case R.id.reason_consult_with_courier:
      case R.id.reason_courier_not_take:
      case R.id.reason_courier_to_far:
        selectReason(v.getId());
        break;
      case R.id.page_cancel_reason_cancel:
        if (!hasSelectedReason()) {
          ToastUtil.show("");
          return;
        }
        // getArguments is assumed to be non-null here, which holds for fragments built through
        // newInstance.
        submitCancelOrder(getArguments().getLong("expid",0),getArguments().getString("sign"),getArguments().getString("optor"));
        break;
    }
  }

  /**
   * 是否选择了原因
   * <p>
   * 注意：这里判断时，会将选择的取消原因，赋值给成员变量selectedReason
   * </p>
   *
   * @return
   */
  private boolean hasSelectedReason() {
    // Only direct children of reasonContainer that are CancelReasonItem count, and the first
    // checked one decides. If the free-text item is checked and the input is blank or only
    // whitespace, this returns false and nothing is submitted.
    int itemCount = reasonContainer.getChildCount();
    View target = null;
    for (int i = 0; i < itemCount; i++) {
      target = reasonContainer.getChildAt(i);
      if (target instanceof CancelReasonItem) {
        CancelReasonItem cancelReasonItem = (CancelReasonItem) target;
        if (cancelReasonItem.isChecked()) {
          selectedReason = cancelReasonItem.getReason();
          if (selectedReason.equals(placeholder)) {
            selectedReason = reasonInput.getText().toString().trim();
            return !TextUtils.isEmpty(selectedReason);
          } else {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * 提交取消订单
   *
   * @param expid
   * @param sign
   * @param optor
   */
  private void submitCancelOrder(final long expid, final String sign, final String optor) {
    // A JSONException is only printed, and the request is still sent with whatever fields were
    // added.
    final JSONObject requestJson = new JSONObject();
    try {
      requestJson.put("sign", sign);   //主键
      requestJson.put("cancelmsg", selectedReason);  //取消原因
      requestJson.put("expid", expid);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    showProgressDialog("", null);
    sendRequest("https://p.delivery.example/apicenter/order.dox", "cancelOrder", requestJson, new Callback() {


      @Override
      public void onSuccess(org.json.JSONObject responseObj) {
        // Both callbacks close the loading dialog, so every path ends the progress shown above.
        closeLoadingDialog();
        if (KuaidiApi.isSuccess(responseObj)) {
          ToastUtil.show("");
          onCancelSucceeded(expid,sign,optor,backStackTag);
        } else {
          ToastUtil.show("" + responseObj.optString("message"));
        }
      }

      @Override
      public void onError(VolleyError error) {
        closeLoadingDialog();
        ToastUtil.show("");
      }
    });
  }

  /**
   * expid travels in the event's timestamp field and sign in its message field. The dialog is
   * shown on the activity's fragment manager, so it does not depend on this fragment staying on
   * the back stack.
   */
  protected void onCancelSucceeded(long expid, String sign, String optor,String backStackTag){
    MarketChangeBean marketChangeBean = new MarketChangeBean();
    marketChangeBean.timestamp = expid;
    marketChangeBean.message = sign;
    EventBus.getDefault().post(marketChangeBean);
    int reasonType = getReasonIndex();
    popBackStackTo(backStackTag);
    CancelOrderDialog.newInstance(reasonType,sign,optor).show(activity.getSupportFragmentManager(), CancelOrderDialog.class.getSimpleName());
  }

  /**
   * Maps the chosen text to a CancelOrderDialog show type by its position in getReasons. Index 0
   * gives 0, index 3 gives 1 and index 1 gives 2. Anything else, including typed-in text, gives 3.
   * For example, choosing the fourth listed reason yields 1, so the dialog offers the
   * nearby-courier button.
   */
  private int getReasonIndex(){
    int reasonType;
    if (selectedReason.equals(getReasons()[0]) ) {//错误信息
      reasonType=0;
    } else if (selectedReason.equals(getReasons()[3])) {//快递员没有上门取件
      reasonType=1;
    } else if (selectedReason.equals(getReasons()[1])) {//需求变更
      reasonType = 2;
    } else{//其他
      reasonType = 3;
    }

    return reasonType;
  }

  /**
   * 选择某个原因
   *
   * @param id
   */
  private void selectReason(int id) {
    // Keeps a single selection. Each item is set checked only if its id equals the clicked id and
    // is unchecked otherwise. The clicked item decides whether the text input is shown. An id that
    // is not in the container unchecks every item and leaves the input as it was.
    int itemCount = reasonContainer.getChildCount();
    View target = null;
    boolean check = false;
    for (int i = 0; i < itemCount; i++) {
      target = reasonContainer.getChildAt(i);
      if (target instanceof CancelReasonItem) {
        check = target.getId() == id;
        ((CancelReasonItem) target).setCheck(check);
        if (check) {
          CancelReasonItem cancelReasonItem = (CancelReasonItem) target;
          if (cancelReasonItem.getReason().equals(placeholder)) {
            showReasonInput();
          } else {
            hideReasonInput();
          }
        }
      }
    }
  }

  /**
   * 隐藏原因输入框
   */
  private void hideReasonInput() {
    reasonInput.setVisibility(View.GONE);
  }

  /**
   * 展示原因输入框
   */
  private void showReasonInput() {
    // The focusable flags are set before requestFocus so the input can take focus once it is
    // visible.
    reasonInput.setVisibility(View.VISIBLE);
    reasonInput.setFocusable(true);
    reasonInput.setFocusableInTouchMode(true);
    reasonInput.requestFocus();
  }

  /**
   * Each of the five entries goes to one shuffled item in initViews. The array needs at least five
   * entries, or ran.get(4) fails.
   */
  protected String[] getReasons(){
    return  new String[]{
        "填错收寄件人信息",
        "需求有变，暂时不需要寄件",
        "电话联系不上快递员",
        "下单后等太久，快递员没来",
        "快递员说太远，不愿意来"
    };
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_cancel_reason_page;
  }

  @Override
  public String getTitleText() {
    return "";
  }
}
