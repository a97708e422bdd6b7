/*
 * Hosts the complaint pages and picks, from the launching intent's extras, either a progress
 * fragment or a submit fragment, in a feed or a normal variant. The static builders make Bundles
 * whose keys ("data", "complaintType", "expid", plus one of "marketOrder", "sign" or "dispatchId")
 * are the extras initViews reads. For a normal progress page the order is looked up by order
 * object first, then by dispatch id, then by sign. When the activity is destroyed it posts a
 * ComplaintPageClosedEvent on the default EventBus.
 */
package com.Dornemex.Express.module.complaint;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.event.ComplaintPageClosedEvent;
import com.Dornemex.Express.pojo.resp.MarketOrderList;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ComplaintMainActivity extends TitleBaseFragmentActivity {
    int dataType;// 是进度查询fragment还是 提交申诉fragment
    int complaintType;// 投诉类型，见 ComplaintType
    long expId;
    String sign;
    long dispatchId;
    MarketOrderList.MarkerOrder marketOrder;

    /**
     * Shortcut for a normal (non-feed) complaint that passes the full order object.
     */
    public static Bundle createArgs(int type, long expid, MarketOrderList.MarkerOrder order) {

        return createArgsWithType(type, ComplaintType.NORMAL_COMPLAINT, expid, order);
    }

    /**
     * The order may be null; it is then simply stored as a null extra.
     */
    public static Bundle createArgsWithType(int type,int complaintType, long expid, MarketOrderList.MarkerOrder order) {
        Bundle args = new Bundle();
        args.putInt("data", type);
        args.putInt("complaintType", complaintType);
        args.putLong("expid", expid);
        args.putSerializable("marketOrder", order);
        return args;
    }

    /**
     * Carries no order and no dispatchId, so a progress page opened this way looks the order up by
     * its sign.
     */
    public static Bundle createArgsWithSign(int type, long expid, String sign) {
        Bundle args = new Bundle();
        args.putInt("data", type);
        args.putLong("expid", expid);
        args.putInt("complaintType", ComplaintType.NORMAL_COMPLAINT);
        args.putSerializable("sign", sign);
        return args;
    }

    public static Bundle createArgsWithDispatch(int type, long expid, long dispatchId) {
        Bundle args = new Bundle();
        args.putInt("data", type);
        args.putLong("expid", expid);
        args.putInt("complaintType", ComplaintType.NORMAL_COMPLAINT);
        args.putSerializable("dispatchId", dispatchId);
        return args;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            // Without a "data" extra the page opens as a submit page.
            dataType = intent.getIntExtra("data", PageType.SUBMIT);
            complaintType = intent.getIntExtra("complaintType", ComplaintType.NORMAL_COMPLAINT);
            expId = intent.getLongExtra("expid", 0);
            sign = intent.getStringExtra("sign");
            // Defaults to 0 when absent, which makes the normal progress branch skip the
            // dispatch-id lookup and fall back to the sign.
            dispatchId = intent.getLongExtra("dispatchId", 0L);
            Serializable serializable = intent.getSerializableExtra("marketOrder");
            // marketOrder stays null when the extra is absent or of another type. A null order
            // selects the dispatch-id and sign branches below.
            if (serializable instanceof MarketOrderList.MarkerOrder){
                marketOrder = (MarketOrderList.MarkerOrder) serializable;
            }
        }
        // In the feed variant a progress page has no sign fallback: without an order it always
        // uses dispatchId, even when that is 0.
        if (complaintType == ComplaintType.FEED_COMPLAINT){
            // A dataType other than PROGRESS or SUBMIT adds no fragment, leaving the content frame
            // empty.
            switch (dataType) {
                case PageType.PROGRESS:
                    if (null != marketOrder) {
                        replaceFragment(R.id.content_frame, ComplaintProgressFragment2.newInstance(expId, marketOrder), false);
                    } else {
                        replaceFragment(R.id.content_frame, ComplaintProgressFragment2.newInstance(expId, dispatchId), false);
                    }
                    break;
                case PageType.SUBMIT:
                    // marketOrder may be null here when the page was started with a sign or
                    // dispatch id.
                    replaceFragment(R.id.content_frame, ComplaintSubmitFragment.newInstance(expId, marketOrder), false);
                    break;
            }
        }else {
            switch (dataType) {
                case PageType.PROGRESS:
                    if (null != marketOrder) {
                        replaceFragment(R.id.content_frame, ComplaintProgressFragment.newInstanceByOrder(expId, marketOrder), false);
                    } else if (dispatchId > 0) {
                        replaceFragment(R.id.content_frame, ComplaintProgressFragment.newInstanceByDispatchId(expId, dispatchId), false);
                    } else {
                        replaceFragment(R.id.content_frame, ComplaintProgressFragment.newInstanceBySign(expId, sign), false);
                    }
                    break;
                case PageType.SUBMIT:
                    replaceFragment(R.id.content_frame, ComplaintSubmitFragment.newInstance(expId, marketOrder), false);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction of the activity, including those Android performs for
        // configuration changes, so listeners hear of it each time.
        EventBus.getDefault().post(new ComplaintPageClosedEvent());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        // No title bar is shown, so the null title text is never displayed.
        return false;
    }

    /**
     * Values stored under the "data" extra to choose which page opens.
     */
    public @interface PageType {
        int PROGRESS = 1;
        int SUBMIT = 2;
    }

    /**
     * Values stored under the "complaintType" extra; any value other than FEED_COMPLAINT takes the
     * normal branch.
     */
    public @interface ComplaintType {
        int NORMAL_COMPLAINT = 1;
        int FEED_COMPLAINT = 2;
    }


}
