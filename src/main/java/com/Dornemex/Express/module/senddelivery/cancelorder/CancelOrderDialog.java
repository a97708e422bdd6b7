/*
 * Shows a follow-up dialog after an order is cancelled, with body and button text chosen by a show
 * type. newInstance packs the type, sign and optor into the fragment arguments. setupViews reads
 * them back, fills the texts and wires the buttons. The confirm button opens the nearby-courier
 * page only for the two courier-related types.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.module.applink.AppLinkHelper;

public class CancelOrderDialog extends CommonDialogFragment {
  /**
   * These are the show-type values a caller passes in. CancelReasonBaseFragment.getReasonIndex
   * produces values from 0 to 3 that select among them.
   */
  public static final int TYPE_NORMAL = 0;//取消单后的正常提示
  public static final int TYPE_COURIER_ATTITUDE = 1;// 因为对快递员的态度不满意取消单后的提示
  public static final int TYPE_NO_COURIER_NEARBY = 2;// 因为附件快递员较少取消单后的提示
  public static final int TYPE_THANKS = 3;//其他原因导致取消订单时的提示

  public static final String KEY_SHOW_TYPE = "showtype";

  private int showType;
  private String sign,optor;

  public static CancelOrderDialog newInstance(int showType,String sign,String optor) {
    CancelOrderDialog dialog = new CancelOrderDialog();
    Bundle args = new Bundle();
    args.putInt(KEY_SHOW_TYPE, showType);
    args.putString("sign",sign);
    args.putString("optor",optor);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_cancel_order;
  }

  @Override
  public void setupViews(View view, Bundle savedState) {
    ImageView close = view.findViewById(R.id.iv_cancel_order_dialog);
    TextView bodyText= view.findViewById(R.id.tv_cancel_order_dialog_body);
    TextView confirmText= view.findViewById(R.id.tv_cancel_order_confirm);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });
    // Defaults to TYPE_NORMAL when no arguments are set. A value outside 0 to 3 matches no case
    // below and leaves the texts from the layout.
    showType = TYPE_NORMAL;
    if (getArguments() != null) {
      showType = getArguments().getInt(KEY_SHOW_TYPE,0);
      sign = getArguments().getString("sign");
      optor = getArguments().getString("optor");
    }
    switch (showType){
      case TYPE_COURIER_ATTITUDE:
        bodyText.setText("很抱歉，给您带来不好的体验，我们会严肃处理服务不好的快递员");
        confirmText.setText("查看附近快递员");
        break;
      case TYPE_NO_COURIER_NEARBY:
        bodyText.setText("很抱歉该快递员无法满足你的需求，附近还有其他快递员呢");
        confirmText.setText("查看附近快递员");
        break;
      case TYPE_THANKS:
        bodyText.setText("欢迎再次下单");
        confirmText.setText("");
        break;
      case TYPE_NORMAL:
        bodyText.setText("再次下单可以从通讯录中选择收寄件人信息");
        confirmText.setText("");
        break;
    }

    confirmText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses first, then navigates. For TYPE_NORMAL and TYPE_THANKS the button only closes
        // the dialog.
        dismissAllowingStateLoss();
        //跳快递员站点
        if(showType == TYPE_COURIER_ATTITUDE ||
            showType == TYPE_NO_COURIER_NEARBY){
          AppLinkHelper.openNearbyCourier(activity);
        }
      }
    });
  }
}
