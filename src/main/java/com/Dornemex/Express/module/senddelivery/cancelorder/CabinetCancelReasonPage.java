/*
 * Cabinet variant of the cancel-reason page. It supplies its own five reasons and, after a
 * successful cancel, only posts the cancel event and pops the back stack, with no tips dialog.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.event.CancelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 取消订单原因页面
 */
public class CabinetCancelReasonPage extends CancelReasonPageFragment implements View.OnClickListener {

    /**
     * Builds the same arguments as the parent's newInstance; the parent's setupViews reads
     * backStackTag back.
     */
    public static CabinetCancelReasonPage newInstance15(long expid, String sign, String optor,
                                                   String backStackTag) {
        CabinetCancelReasonPage fragment = new CabinetCancelReasonPage();
        Bundle args = buildArguments(expid, sign, optor);
        args.putString("backStackTag", backStackTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the parent's static method of the same name and writes the same expid, sign and optor
     * keys.
     */
    public static Bundle buildArguments(long expid, String sign, String optor) {
        Bundle args = new Bundle();
        args.putLong("expid", expid);
        args.putString("sign", sign);
        args.putString("optor", optor);
        return args;
    }

    /**
     * 取消原因列表
     */
    @Override
    protected String[] getReasons() {
        // Exactly five entries, because the parent's setupViews fills five reason items from
        // indexes 0 to 4.
        return new String[]{
                "填错收寄件人信息",
                "需求有变，暂时不需要寄件",
                "快递柜故障，无法寄件",
                "快递柜已满",
                "快递柜太远，不愿意去"
        };
    }

    /**
     * Overrides the parent so that no reason type is computed and no CancelTipsDialog is shown.
     */
    @Override
    protected void onCancelled(long expid, String sign, String optor, String backStackTag) {
        CancelEvent cancel = new CancelEvent();
        cancel.expId = expid;
        cancel.sign = sign;
        EventBus.getDefault().post(cancel);
        popBackStackChecked(backStackTag);
    }

}
