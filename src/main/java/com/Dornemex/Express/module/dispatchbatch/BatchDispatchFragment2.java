/*
 * Drives the batch-dispatch page: a sender header, one row per recipient draft, a footer for
 * adding or importing recipients, and a fee-detail panel that slides up over a backdrop. Taps on
 * rows, header and footer are passed to the presenter, and the submit button shows the draft count
 * after each change to the list. setFeeDetailList must run before the panel's other methods,
 * because it inflates the panel, its adapter and the backdrop on its first call. closePage closes
 * an open panel before leaving the page. dataList, shared with the base class, is saved as JSON
 * per user in onDestroyView and sent as a JSON array by getRecPeopleText.
 */
package com.Dornemex.Express.module.dispatchbatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatchbatch.adapter.BachFeedDetailAdapter;
import com.Dornemex.Express.module.dispatchbatch.submit.BatchDispatchPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.custom.FragmentSettingItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流批量寄件
 * 该页面主要展示了批量的收件人信息，每个收件人需要单独录入货物信息，亦可统一每个人的货物信息。 <br/>
 * 该页面主要由两个部分组成，头部Header部分+收件人列表部分
 */
public class BatchDispatchFragment2 extends BatchDispatchFragment {

    /**
     * The fee-detail panel, inflated from feedDetailStub2 on the first setFeeDetailList call and
     * null before that; hideSubmitLoading reads its measured height, so that call must come first.
     */
    private View feedDetailView2;
    /**
     * Both stay null until first built, which lets onSelectAddress and onSelectCoupon add the
     * header and footer to the adapter only once.
     */
    private View footerView2, sendHeaderView;
    /**
     * Backing list handed to feedDetailAdapter; it is refilled in place rather than replaced so
     * the adapter keeps seeing it.
     */
    private List<DispatchOrderBean> feedDetailList;
    private BachFeedDetailAdapter feedDetailAdapter;
    private ViewStub feedDetailStub2;
    private RecyclerView feedDetailRecycler;

    /**
     * The addresses go into the arguments as Serializable values under the keys "send" and "rec".
     */
    public static BatchDispatchFragment2 newInstance(AddressBook send, AddressBook rec) {
        Bundle args = new Bundle();
        args.putSerializable("send", send);
        args.putSerializable("rec", rec);
        BatchDispatchFragment2 fragment = new BatchDispatchFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void startBatchDispatch(SpecialCourierBean courierBean, AddressBook send, AddressBook rec, DispatchGoodBean goodBean, boolean needNotify, long bestTime, long overTime, LandMark lm, boolean needInsarance, String changeCom, String insType) {

        // The presenter is not kept in a field here; the constructor receives everything it needs,
        // including this view and requestTag.
        new BatchDispatchPresenter(this,
                courierBean,
                send,
                rec,
                goodBean,
                needNotify,
                bestTime,
                overTime,
                lm,
                needInsarance,
                changeCom,
                insType,
                requestTag);
    }

    /**
     * 渲染每个收件人及其货物信息的条目
     */
    @Override
    public void convertItem(BaseViewHolder holder, DispatchDraft data) {
        //收件人信息
        if (data.getAddressBook() != null) {
            // A draft without an address book skips binding and keeps whatever the recycled row
            // already shows.
            bindAddressHolder(holder, data.getAddressBook());
        }

        TextView tvReceiveAddress = holder.getView(R.id.tv_recive_address);
        // Long addresses are cut to two lines and end in an ellipsis.
        tvReceiveAddress.setMaxLines(2);
        tvReceiveAddress.setEllipsize(TextUtils.TruncateAt.END);

        //维护货物信息
        FragmentSettingItem goodsInfoItem = holder.getView(R.id.item_goods_info);

        if (data.getGoodBean() != null) {
            // For goods "Books" weighing 2 with a valins amount of 500, the row reads
            // "Books/2公斤/保价"; with an amount of 0 the suffix is dropped. With no good bean, no
            // text is set.
            String valinsStr = data.getGoodBean().getValinsAmount() > 0 ? "/保价" : "";
            goodsInfoItem.setRightTextBold(data.getGoodBean().getGoodsName() + "/" + data.getGoodBean().getWeight() + "公斤" + valinsStr);
        }

        // The address-book icon slot shows a delete icon here, and tapping it removes the row (see
        // initViews).
        holder.setImageResource(R.id.iv_go2_rec_addressbook, R.drawable.icon_dispatch_batch_delete);

        // These registrations are what make the three ids reach the OnItemChildClickListener set
        // up in initViews.
        holder.addOnClickListener(R.id.item_goods_info);
        holder.addOnClickListener(R.id.iv_go2_rec_addressbook);
        holder.addOnClickListener(R.id.rlayout_receive_people_detail_info);

        holder.setBackgroundRes(R.id.rlayout_receive_people_detail_info, R.drawable.top_radius_4dp);


    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        feedDetailStub2 = view.findViewById(R.id.feed_batch_detail_view);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final DispatchDraft data = (DispatchDraft) adapter.getItem(position);

                if (data == null) return;

                // The goods row and the recipient block go to different presenter handlers, and
                // both receive the draft and its position.
                switch (view.getId()) {
                    case R.id.item_goods_info:
                        presenter.onCompanyLongClick(data, position);
                        break;
                    case R.id.iv_go2_rec_addressbook:
                        // The row is removed first, so the price query and the button text that
                        // follow run with the shortened list.
                        adapter.remove(position);
                        presenter.queryPriceDetail();
                        updateSubmitButtonText();
                        break;
                    case R.id.rlayout_receive_people_detail_info:
                        presenter.onCompanyClick(data, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void trackServicePage() {
        EventTracker.onEvent("s_batch_service_page");
    }

    @Override
    protected void trackOrderButton() {
        EventTracker.onEvent("c_batch_order_btn");
    }

    @Override
    public void onSelectAddress() {
        if (sendHeaderView == null) {
            // The RecyclerView's parent is passed only so the layout params inflate correctly;
            // attachToRoot is false because the adapter attaches the header.
            sendHeaderView = LayoutInflater.from(activity).inflate(R.layout.item_market_send_people, (ViewGroup) recyclerView.getParent(), false);
            RelativeLayout sendParent = sendHeaderView.findViewById(R.id.rlayout_send_people_detail_info);
            sendParent.setBackgroundResource(R.drawable.single_radius_4dp);

            LinearLayout.LayoutParams sendParentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins of 10dp on the top, left and right sides are converted to pixels for the
            // current screen density.
            sendParentParams.topMargin = DensityUtils.dp2px(10f);
            sendParentParams.leftMargin = DensityUtils.dp2px(10f);
            sendParentParams.rightMargin = DensityUtils.dp2px(10f);
            sendParent.setLayoutParams(sendParentParams);

            onEmptyRetry(sendHeaderView);

            //发件人地址簿
            sendHeaderView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectSendAddressFromBook();
                }
            });

            //发件人信息点击事件
            sendHeaderView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectSendAddress();
                }
            });

            // The header is added inside the null check, so repeated calls do not stack headers.
            adapter.addHeaderView(sendHeaderView);
        }
    }

    @Override
    public void onSelectCoupon() {

        if (footerView2 == null) {
            // Built the same way as the sender header: inflated once, given 10dp margins, and the
            // tap listeners are attached before it goes into the adapter.
            footerView2 = LayoutInflater.from(activity).inflate(R.layout.item_batch_get_rec_people, (ViewGroup) recyclerView.getParent(), false);
            ConstraintLayout footerContainer = footerView2.findViewById(R.id.cl_root_layout);
            LinearLayout.LayoutParams footerParentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParentParams.topMargin = DensityUtils.dp2px(10f);
            footerParentParams.leftMargin = DensityUtils.dp2px(10f);
            footerParentParams.rightMargin = DensityUtils.dp2px(10f);
            footerContainer.setLayoutParams(footerParentParams);


            footerContainer.setBackgroundResource(R.drawable.single_radius_4dp);


            //添加收件人
            footerView2.findViewById(R.id.tv_batch_add_rec).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.addRecPeople();
                }
            });

            //重新导入地址
            footerView2.findViewById(R.id.tv_batch_import).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.importRecPeople();
                }
            });

            // Index 0 places this footer before any footers added earlier.
            adapter.addFooterView(footerView2, 0);
        }
    }

    @Override
    public void setSelectedCompanies(List<DispatchDraft> list) {
        // This appends rather than replaces, so passing the same drafts twice lists them twice;
        // selectSendAddressFromBook is the path that clears the list.
        dataList.addAll(list);
        // A full refresh is used because the appended drafts can land anywhere after the existing
        // rows.
        adapter.notifyDataSetChanged();
        updateSubmitButtonText();
    }

    /**
     * This override, and the others down to setBalanceText, only pass through to the base class.
     */
    @Override
    public void showBatchDialog() {
        super.showBatchDialog();
    }

    @Override
    public void dismissBatchDialog() {
        super.dismissBatchDialog();
    }

    @Override
    public void setRecPhone(String phone) {
        super.setRecPhone(phone);
    }

    @Override
    public void showCouponDialog() {
        super.showCouponDialog();
    }

    @Override
    public void showPayDialog(TagsBean payWayModel) {
        super.showPayDialog(payWayModel);
    }

    @Override
    public void setCompanyNames(List<String> companies) {
        super.setCompanyNames(companies);
    }

    @Override
    public void setBalanceText(String text) {
        super.setBalanceText(text);
    }

    private void updateSubmitButtonText() {
        if (dataList.size() > 0) {
            // With three drafts the button reads "下单(3)"; with none it reads "下单" without a count.
            submitButton.setText(MessageFormat.format("下单({0})", dataList.size()));
        } else {
            submitButton.setText("下单");
        }
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        updateSubmitButtonText();
    }

    @Override
    public void onSelectValins() {
        super.onSelectValins();
        // After the base handling, the page-level goods-info row is hidden.
        goodsInfoItem.setVisibility(View.GONE);
    }

    @Override
    public void setTextColorRes(int position) {
        // The header count turns a data position into an adapter position: with the sender header
        // present, draft 0 sits at adapter position 1.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void setVisibilityFlag(int position) {
        // feedDetailAdapter exists only after setFeeDetailList has run once, and this also holds
        // for hideNoCompanyTip and setImageRes.
        feedDetailAdapter.notifyItemChanged(position + feedDetailAdapter.getHeaderLayoutCount());
    }

    @Override
    public void hideNoCompanyTip() {
        feedDetailAdapter.notifyDataSetChanged();
    }


    @Override
    public ArrayList<String> getCompanyNames() {
        // Holds the GUID of each draft's address book, in list order.
        ArrayList<String> names = new ArrayList<>();
        for (DispatchDraft draft : dataList) {
            names.add(draft.getAddressBook().getGuid());
        }
        return names;
    }

    @Override
    public ArrayList<AddressBook> getAddressList() {
        ArrayList<AddressBook> list = new ArrayList<>();
        for (DispatchDraft draft : dataList) {
            list.add(draft.getAddressBook());
        }
        return list;
    }

    @Override
    public List<DispatchDraft> getSelectedCompanies() {
        // Returns the live list rather than a copy, so changes made by callers show up on this
        // page.
        return dataList;
    }

    @Override
    public void setGoodsInfo(DispatchGoodBean goodBean) {
        // Goods set on individual drafts are overwritten: each draft gets the result of copy() on
        // the same bean.
        for (DispatchDraft draft : dataList) {
            draft.setGoodBean(goodBean.copy());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideSubmitLoading() {
        // Slides the panel down by its measured height while the panel and the backdrop fade out,
        // all over 300ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(feedDetailView2, "translationY", 0f, feedDetailView2.getMeasuredHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(feedDetailView2, "alpha", 1f, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The views are set to GONE only when the animation ends, so the backdrop still
                // counts as visible to closePage while it fades.
                feedDetailBgView.setVisibility(View.GONE);
                feedDetailView2.setVisibility(View.GONE);
            }
        });
        set.setDuration(300);
        set.start();
        feedDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        // The "show" tag and the up arrow mark the panel as closed, ready for the toggle to open
        // it again.
        feedDetailToggle.setTag("show");
    }

    @Override
    public void onToggleValins() {
        // Removes every recipient, then refreshes the rows and resets the button to its plain
        // text.
        dataList.clear();
        adapter.notifyDataSetChanged();
        updateSubmitButtonText();
    }

    @Override
    public void setFeeDetailList(List<DispatchOrderBean> list) {
        if (feedDetailView2 == null) {
            // The ViewStub can be inflated only once, which is why this setup sits behind the null
            // check.
            feedDetailView2 = feedDetailStub2.inflate();
            // measure(0, 0) measures with unspecified bounds, which gives the natural height used
            // as the slide distance before any layout pass.
            feedDetailView2.measure(0, 0);
            // Being clickable, the panel takes taps on its own area instead of letting them reach
            // views underneath.
            feedDetailView2.setClickable(true);

            feedDetailRecycler = feedDetailView2.findViewById(R.id.rv_list);

            payWayShipperView = feedDetailView2.findViewById(R.id.tv_pay_way_shipper);
            payWayConsigneeView = feedDetailView2.findViewById(R.id.tv_pay_way_consignee);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            feedDetailRecycler.setLayoutManager(layoutManager);

            if (feedDetailAdapter == null) {
                feedDetailList = new ArrayList<>();
                feedDetailAdapter = new BachFeedDetailAdapter(feedDetailList);
            }

            feedDetailRecycler.setAdapter(feedDetailAdapter);

            feedDetailRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    final DispatchOrderBean data = (DispatchOrderBean) adapter.getItem(position);

                    if (data == null) return;

                    // Tapping a fee row switches it between expanded and collapsed, and the header
                    // offset targets the right adapter position.
                    data.setExpand(!data.isExpand());
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            });

            feedDetailRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Of the row's child views, only the coupon-use text is handled, and it goes
                    // to the presenter.
                    if (view.getId() == R.id.tv_coupon_use_info) {

                        final DispatchOrderBean data = (DispatchOrderBean) adapter.getItem(position);

                        if (data == null) return;

                        presenter.onFeeItemClick(data, position);
                    }

                }
            });

            payWayShipperView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // The shipper and consignee options report the fixed strings "SHIPPER" and
                    // "CONSIGNEE".
                    presenter.onRecPeopleChanged("SHIPPER");
                }
            });

            payWayConsigneeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onRecPeopleChanged("CONSIGNEE");
                }
            });
        }
        // Clears and refills the list the adapter already holds; an empty input leaves the panel
        // open with no rows.
        feedDetailList.clear();
        feedDetailList.addAll(list);
        feedDetailAdapter.notifyDataSetChanged();

        // The backdrop is also inflated only once, and tapping it closes the panel through
        // hideSubmitLoading.
        if (feedDetailBgView == null) {
            feedDetailBgView = feedDetailBgStub.inflate();
            feedDetailBgView.measure(0, 0);
            feedDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideSubmitLoading();
                }
            });
        }
        // Both views are made visible before the animation starts, and the panel slides up from
        // its measured height while both fade in over 300ms.
        feedDetailView2.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(feedDetailView2, "translationY", feedDetailView2.getMeasuredHeight(), 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(feedDetailView2, "alpha", 0f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.setDuration(300);
        set.start();
        // The "hide" tag and the down arrow mark the panel as open.
        feedDetailToggle.setTag("hide");
        feedDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public void setImageRes(int count) {
        feedDetailAdapter.setCouponCount(count);
    }

    @Override
    public void closePage() {
        // Back handling: an open panel is closed and the page stays put.
        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hideSubmitLoading();
            return;
        }

        // With a callback set, the callback is refreshed instead of the back stack being popped.
        if (callback != null) {
            callback.refresh();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // The drafts are stored as JSON under the user's id.
            // serializeSpecialFloatingPointValues lets NaN or infinite floats through where Gson
            // would otherwise throw. Any failure is only printed, and super still runs.
            MarketSpUtils.getInstance().setBatchRecList(Account.getUserId(), new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(dataList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public String getTitleText() {
        return "批量寄件";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_rec_people;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getRecPeopleText() {
        // An empty list returns null rather than "[]".
        if (dataList.isEmpty()) return null;

        JSONArray array = new JSONArray();
        try {
            for (DispatchDraft draft : dataList) {
                JSONObject json = new JSONObject();
                // Each draft becomes one object holding receiver fields plus goods fields, with
                // true passed as the insurance argument.
                DispatchJsonHelper.putReceiverInfo(json, draft.getAddressBook());
                DispatchJsonHelper.putGoodInfoWithInsurance(json, draft.getGoodBean(), true);
                array.put(json);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and the array built up to that point is still
            // returned.
            e.printStackTrace();
        }
        return array.toString();
    }
}
