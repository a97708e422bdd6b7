package com.Dornemex.Express.module.globalsents;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.eltara.common.database.table.AddressBook;

/**
 * 全球寄件容器页面，内容由 GlobalSentsFragment 承载
 */
public class GlobalSentsMainActivity extends BaseContainerActivity {

    /**
     * 全球寄件入口信息键名称
     */
    public static final String GLOBAL_KEY = "global";

    /**
     * 寄件地址键名称
     */
    public static final String SEND_KEY = "send";

    /**
     * 收件地址键名称
     */
    public static final String REC_KEY = "rec";

    /**
     * 物品信息键名称
     */
    public static final String GOODS_INFO_KEY = "goodsInfo";

    /**
     * 下单地址键名称
     */
    public final static String PLACE_ORDER_ADDRESS_KEY = "place_order_address";

    /**
     * 启动全球寄件页面
     */
    public static void start(FragmentActivity activity, GlobalSents mGlobal, LandMark address) {
        // Only the entry info and the order address go into the intent here, so code reading
        // SEND_KEY, REC_KEY or GOODS_INFO_KEY must cope with those extras being absent.
        Intent target = new Intent(activity, GlobalSentsMainActivity.class);
        target.putExtra(GlobalSentsMainActivity.GLOBAL_KEY, mGlobal);
        target.putExtra(GlobalSentsMainActivity.PLACE_ORDER_ADDRESS_KEY, address);
        activity.startActivity(target);
    }

    /**
     * 携带寄收件地址及物品信息启动全球寄件页面
     */
    public static void startWithDetails(FragmentActivity activity, GlobalSents mGlobal, AddressBook send, GlobalAddressBook rec, GlobalGoodBean goodBean, LandMark address) {
        // Same keys as start() plus the address and goods details; a null send, rec or goodBean is
        // still stored under its key as a null extra.
        Intent target = new Intent(activity, GlobalSentsMainActivity.class);
        target.putExtra(GlobalSentsMainActivity.GLOBAL_KEY, mGlobal);
        target.putExtra(GlobalSentsMainActivity.PLACE_ORDER_ADDRESS_KEY, address);
        target.putExtra(GlobalSentsMainActivity.SEND_KEY, send);
        target.putExtra(GlobalSentsMainActivity.REC_KEY, rec);
        target.putExtra(GlobalSentsMainActivity.GOODS_INFO_KEY, goodBean);
        activity.startActivity(target);
    }

    /**
     * 市场首页信息键名称
     */
    public static final String MARKET_INDEX_INFO_KEY = "MarketIndexInfo";

    @Override
    public Fragment createContentFragment(Bundle argumentBundle) {
        // All page content lives in GlobalSentsFragment (the form the other entries open too);
        // the argument bundle is passed to newInstance as is. The form loads its data once it is
        // shown (it is a lazily loading page of the send tabs); on its own here it is shown at once.
        GlobalSentsFragment fragment = GlobalSentsFragment.newInstance(argumentBundle);
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // This page supplies no title text.
        return null;
    }

}
