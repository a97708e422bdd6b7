/*
 * Binds each courier's privilege row: the courier name, the normal in-province and out-of-province
 * starting prices, and the member prices with their amounts shown in red. convert formats each of
 * the four prices on its own, so one bad value does not blank the others.
 */
package com.Dornemex.Express.module.member.entry.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import java.util.List;

import com.eltara.util.number.NumberUtils;

public class MemberPrivilegeListAdapter extends BaseQuickAdapter<MemberInfoBean.PrivilegeBean, BaseViewHolder> {
    public MemberPrivilegeListAdapter(@Nullable List<MemberInfoBean.PrivilegeBean> data) {
        super(R.layout.item_member_privilege_layout,data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberInfoBean.PrivilegeBean item) {
        helper.setText(R.id.tv_privilege_com,item.getKuaidiComName());
        // Starts as an empty string. If formatting throws, the text then reads "省内元起" rather than
        // failing the whole row.
        String mCommonPriceInProvince="";
        try {
            mCommonPriceInProvince= NumberUtils.formatNumber(item.getCommInProvince(),1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mCommonPriceOutProvince="";
        try {
            mCommonPriceOutProvince= NumberUtils.formatNumber(item.getCommOutProvince(),1);;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gives two lines, for example "省内8元起\n省外12元起" when the formatted prices are 8 and 12.
        helper.setText(R.id.tv_privilege_common_price,"省内"+mCommonPriceInProvince+"元起"+"\n"+
                "省外"+mCommonPriceOutProvince+"元起");
        String mVipPriceInProvince="";
        try {
            mVipPriceInProvince = NumberUtils.formatNumber(item.getVipInProvince(),1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mVipPriceOutProvince ="";
        try {
            mVipPriceOutProvince=NumberUtils.formatNumber(item.getVipOutProvince(),1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String vipPriceDescribe="省内"+mVipPriceInProvince+"元起"+"\n"+
                "省外"+mVipPriceOutProvince+"元起";
        // Each substring such as "8元" appears inside the description, which is how
        // createColoredTexts finds the part to colour red. With an empty price it becomes just
        // "元".
        String vipPriceStr1=mVipPriceInProvince+"元";
        String vipPriceStr2=mVipPriceOutProvince+"元";

        // The two arrays run in parallel: the first substring takes the first colour and the
        // second takes the second.
        CharSequence vipPriceBuilder= SpanUtils.createColoredTexts(vipPriceDescribe, new String[]{vipPriceStr1, vipPriceStr2}, new int[]{AppContext.getColor(R.color.red_ff0000),AppContext.getColor(R.color.red_ff0000)});
        helper.setText(R.id.tv_privilege_vip_price,vipPriceBuilder);
    }
}
