/*
 * Binds the rows of a designated-courier order form in a RecyclerView: sender, receiver count
 * header, a clear row, each receiver, courier company with payment, goods name, real-name auth and
 * remark to courier. The constructor pairs each item type with a layout, and convert hands every
 * row to convertItem, whose switch fills the views from the matching bean on the MarketListItem.
 * Taps on the address-book, close, pay-mode, value-added and company controls are only registered
 * as child clicks, so the host's item-child click listener acts on them. Every branch sets both
 * states of the views it touches, because recycled rows keep whatever a previous bind left.
 */
package com.Dornemex.Express.module.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.TextLayoutUtils;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.KdCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Built on the library's multi-type adapter, so each MarketListItem picks its layout through
 * getItemType(), matched against the codes registered in the constructor.
 */
public class DesignatedCourierOrderMultiAdapter
        extends BaseMultiItemQuickAdapter<MarketListItem, BaseViewHolder> {

    // 集中管理 ItemType 常量
    private static final int TYPE_SEND = 3;
    private static final int TYPE_REC_HEADER = 4;
    private static final int TYPE_CLEAR = 5;
    private static final int TYPE_REC_PEOPLE = 6;
    private static final int TYPE_COMPANY_INFO = 7;
    private static final int TYPE_GOODS_NAME = 8;
    private static final int TYPE_AUTH = 10;
    private static final int TYPE_REMARK_2_COURIER = 11;

    /**
     * Read only in the receiver-row branch of convertItem, so a change shows up only when those
     * rows are bound again.
     */
    public boolean compact = false;
    /**
     * The codes passed to addItemType must be the ones convertItem switches on; no layout is
     * registered for code 9.
     */
    public DesignatedCourierOrderMultiAdapter(List<MarketListItem> data) {
        super(data);
        addItemType(TYPE_SEND, R.layout.item_designated_courier_send_people);
        addItemType(TYPE_REC_HEADER, R.layout.item_designated_courier_rec_people_header);
        addItemType(TYPE_CLEAR, R.layout.item_designated_courier_rec_people_clear);
        addItemType(TYPE_REC_PEOPLE, R.layout.item_designated_courier_rec_people);
        addItemType(TYPE_COMPANY_INFO, R.layout.item_designated_courier_company_info);
        addItemType(TYPE_GOODS_NAME, R.layout.item_designated_courier_new_goods_name);
        addItemType(TYPE_AUTH, R.layout.item_market_realname_auth);
        addItemType(TYPE_REMARK_2_COURIER, R.layout.item_designated_courier_remark_2_courier);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketListItem marketListItem) {
        convertItem(baseViewHolder, marketListItem);
    }

    /**
     * Returns without binding anything if the item view has no context. TYPE_AUTH and any code
     * missing from the switch leave the inflated layout as it is.
     */
    protected void convertItem(BaseViewHolder helper, MarketListItem item) {
        Context mContext = helper.itemView.getContext();
        if (mContext == null) {
            return;
        }
        switch (item.getItemType()) {
            case TYPE_REMARK_2_COURIER:
                // The bean's remark text fills buildRemark's goodsName slot, so it leads the
                // joined text.
                String remark = buildRemark(item.getWeightCountRemark().getRemark(),
                        item.getWeightCountRemark().getWeight(),
                        item.getWeightCountRemark().getCount());
                helper.setText(R.id.tv_remark_2_courier, remark);
                break;
            case TYPE_SEND://寄件人信息
                SendPeopleBean sendPeopleBean = item.getSendPeople();
                RelativeLayout rlayout_info_bg = helper.getView(R.id.rl_bg);
                TextView tv_send_name = helper.getView(R.id.tv_send_name);
                TextView tv_sent_address = helper.getView(R.id.tv_sent_address);
                // Both branches set the background, so a recycled row never keeps the grey prompt
                // background after a name is filled in, or the reverse.
                if (StringUtils.isNotEmpty(sendPeopleBean.getAddresser())) {
                    rlayout_info_bg.setBackgroundResource(0);
                    // Names longer than five characters are cut to their first four plus "...": a
                    // six-character name shows four characters and "...", while a five-character
                    // name is shown whole.
                    String senderName = sendPeopleBean.getAddresser().length() > 5
                            ? sendPeopleBean.getAddresser().substring(0, 4) + "..."
                            : sendPeopleBean.getAddresser();

                    // With no phone the text still ends in the separating space, since the name
                    // and an empty string are joined with " ".
                    String senderPhone = StringUtils.isNotEmpty(sendPeopleBean.getSentPhone())
                            ? PhoneUtils.maskPhone(sendPeopleBean.getSentPhone())
                            : "";
                    tv_send_name.setText(senderName + " " + senderPhone);

                    // Measures the text at 200dp width; if it would wrap, the line is rebuilt from
                    // the untruncated name, a line break and the masked phone, so the phone starts
                    // a line of its own.
                    if (TextLayoutUtils.getDisplayedLines(tv_send_name, DensityUtils.dp2px(200.0F)) > 1) {//判定第一行能不能显示下名字和手机号
                        tv_send_name.setText(sendPeopleBean.getAddresser() + "\n" + senderPhone);
                    }

                } else {
                    // The empty-name case shows the grey 8dp background and a prompt asking for
                    // sender details.
                    rlayout_info_bg.setBackgroundResource(R.drawable.bg_grey_8dp);
                    tv_send_name.setText("请输入寄件人信息");
                }
                // Set on every bind because the name view is always shown, whatever a recycled row
                // held before.
                tv_send_name.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(sendPeopleBean.getSentXzqName())) {
                    // Region segments joined by "#" become comma separated and the detail address
                    // is appended with no separator, e.g. "A#B#C" plus "Road 1" gives "A,B,CRoad
                    // 1".
                    String sentXzqNamePath = sendPeopleBean.getSentXzqName().replaceAll("#", ",") + StringUtils.nullToEmpty(sendPeopleBean.getSentAddress());
                    tv_sent_address.setText(sentXzqNamePath);
                    tv_sent_address.setVisibility(View.VISIBLE);
                } else {
                    tv_sent_address.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.iv_go2_send_addressbook);
                break;
            case TYPE_REC_HEADER:
                final TextView tv_rec_people_count = helper.getView(R.id.tv_rec_people_count);
                // setText takes the spannable text as is, so any styled spans built for the count
                // are kept.
                tv_rec_people_count.setText(item.getSpannableText());
                helper.addOnClickListener(R.id.iv_go2_rec_header_addressbook);
                break;
            case TYPE_CLEAR:
                helper.setText(R.id.tv_clear_data, item.getText());
                break;
            case TYPE_REC_PEOPLE:
                final RecPeopleBean recPeopleBean = item.getRecPeople();

                final TextView tv_receive_name = helper.getView(R.id.tv_receive_name);
                final TextView tv_receive_address = helper.getView(R.id.tv_recive_address);
                RelativeLayout rlayout_info_bg2 = helper.getView(R.id.rl_bg);
                // Same filling rules as the sender row: truncation past five characters, masked
                // phone, rewrap past 200dp and the grey prompt when the name is empty.
                if (StringUtils.isNotEmpty(recPeopleBean.getReciver())) {
                    rlayout_info_bg2.setBackgroundResource(0);
                    String recevierName = recPeopleBean.getReciver().length() > 5
                            ? recPeopleBean.getReciver().substring(0, 4) + "..."
                            : recPeopleBean.getReciver();

                    String recevierPhone = StringUtils.isNotEmpty(recPeopleBean.getRecPhone())
                            ? PhoneUtils.maskPhone(recPeopleBean.getRecPhone())
                            : "";
                    tv_receive_name.setText(recevierName + " " + recevierPhone);
                    if (TextLayoutUtils.getDisplayedLines(tv_receive_name, DensityUtils.dp2px(200.0F)) > 1) {//判定第一行能不能显示下名字和手机号
                        tv_receive_name.setText(recPeopleBean.getReciver() + "\n" + recevierPhone);
                    }

                } else {
                    rlayout_info_bg2.setBackgroundResource(R.drawable.bg_grey_8dp);
                    tv_receive_name.setText("请输入收件人信息");
                }
                tv_receive_name.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(recPeopleBean.getRecXzqName())) {
                    final String recXzqNamePath = recPeopleBean.getRecXzqName().replaceAll("#", ",") + StringUtils.nullToEmpty(recPeopleBean.getRecAddress());
                    tv_receive_address.setText(recXzqNamePath);
                    tv_receive_address.setVisibility(View.VISIBLE);
                } else {
                    tv_receive_address.setVisibility(View.GONE);
                }
                // The address-book icon and the close button both report child clicks, whichever
                // of them is visible.
                helper.addOnClickListener(R.id.iv_go2_rec_addressbook);

                helper.addOnClickListener(R.id.iv_close);

                ImageView iv_destination = helper.getView(R.id.iv_destination);
                View iv_go2_rec_addressbook = helper.getView(R.id.iv_go2_rec_addressbook);
                ImageView iv_close = helper.getView(R.id.iv_close);
                View iv_mkt_sep_rec = helper.getView(R.id.iv_mkt_sep_rec);
                View rlayout_receive_people_detail_info = helper.getView(R.id.rlayout_receive_people_detail_info);


                // Compact mode shrinks the row: left padding only, 12sp name text, destination
                // icon, separator and address-book icon hidden, close button shown.
                if (compact) {
                    // Only in compact mode does the background depend on isThirdParty(): the
                    // rounded-bottom drawable for third-party items, plain white otherwise.
                    rlayout_receive_people_detail_info.setBackgroundResource(item.isThirdParty() ?
                            R.drawable.bg_bootom_left_right_8dp :  R.drawable.bg_white  );


                    rlayout_info_bg2.setPadding(
                            DensityUtils.dp2px(mContext, 13),
                            0,
                            0,
                            0
                    );

                    tv_receive_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    // INVISIBLE, unlike GONE, keeps the space these views take, so the row keeps
                    // its layout slots in both modes.
                    iv_destination.setVisibility(View.INVISIBLE);
                    iv_mkt_sep_rec.setVisibility(View.INVISIBLE);

                    iv_close.setVisibility(View.VISIBLE);
                    iv_go2_rec_addressbook.setVisibility(View.INVISIBLE);

                } else {

                    // The full layout always uses the rounded-bottom background and restores
                    // padding, text size and icon visibility, undoing a compact bind on a recycled
                    // row.
                    rlayout_receive_people_detail_info.setBackgroundResource(R.drawable.bg_bootom_left_right_8dp);

                    rlayout_info_bg2.setPadding(
                            DensityUtils.dp2px(mContext, 13),
                            DensityUtils.dp2px(mContext, 15),
                            DensityUtils.dp2px(mContext, 13),
                            DensityUtils.dp2px(mContext, 15)
                    );

                    tv_receive_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                    iv_destination.setVisibility(View.VISIBLE);
                    iv_go2_rec_addressbook.setVisibility(View.VISIBLE);
                    iv_mkt_sep_rec.setVisibility(View.VISIBLE);

                    iv_close.setVisibility(View.INVISIBLE);
                }

                break;

            case TYPE_COMPANY_INFO:

                // The company and the pay info come from one bean; each may be null, and
                // bindCompany and bindPayInfo each handle their own null case.
                CompanyPayBean companyPayBean = item.getCompanyPay();
                MarketOrderPayInfo marketOrderPayInfo = companyPayBean.getMarketOrderPayInfo();
                MarketCompanyEntity marketCompanyEntity = companyPayBean.getMarketCompanyEntity();

                LinearLayout ll_market_special_service = (LinearLayout) helper.getView(R.id.ll_market_special_service);
                // Shown here first; bindPayInfo hides it again when the pay info is null.
                ll_market_special_service.setVisibility(View.VISIBLE);

                // Must run before bindSupportCompanies, which fills the logo strip only when
                // bindCompany has left it visible, that is, when no company is chosen.
                bindCompany(helper,marketCompanyEntity);
                bindPayInfo(helper, marketOrderPayInfo);

                helper.addOnClickListener(R.id.ll_choose_paymode);
                helper.addOnClickListener(R.id.ll_choose_value_added_services);
                helper.addOnClickListener(R.id.rlayout_choose_exp_company);


                bindSupportCompanies(helper, companyPayBean.getSupportCompanyList());

                break;

            case TYPE_AUTH:

                break;

            case TYPE_GOODS_NAME:

                helper.setText(R.id.tv_cargo_name, item.getGoods().getGoodsName());

                break;

        }
    }

    /**
     * Joins the non-empty parts with a full-width comma, trying the branches in order and taking
     * the first match. Weight or quantity containing "不确定" (uncertain) becomes a fixed uncertain
     * phrase; otherwise weight gets "kg" and quantity "件". Example: ("book", "2", "3") gives
     * "book，2kg，3件", while ("book", "2", null) takes the goods-and-weight branch and gives
     * "book，2公斤". All three empty gives an empty string.
     */
    private String buildRemark(String goodsName, String weight, String quantity) {
        StringBuilder remark = new StringBuilder();

        // 重量显示逻辑（适用于不确定情况）
        String weightText;
        if (StringUtils.isNotEmpty(weight) && weight.contains("不确定")) {
            weightText = "重量不确定";
        } else {
            weightText = StringUtils.isNotEmpty(weight) ? weight + "kg" : "";
        }

        // 数量显示逻辑（适用于不确定情况）
        String quantityText;
        if (StringUtils.isNotEmpty(quantity) && quantity.contains("不确定")) {
            quantityText = "数量不确定";
        } else {
            quantityText = StringUtils.isNotEmpty(quantity) ? quantity + "件" : "";
        }

        // The full triple is tested before the pairs and the pairs before the single fields, so an
        // item with all three parts never falls into a shorter form.
        if (StringUtils.isNotEmpty(goodsName) &&
                StringUtils.isNotEmpty(weight) &&
                StringUtils.isNotEmpty(quantity)) {
            remark.append(goodsName)
                    .append("，")
                    .append(weightText)
                    .append("，")
                    .append(quantityText);
        } else if (StringUtils.isNotEmpty(weight) && StringUtils.isNotEmpty(quantity)) {
            remark.append(weightText).append("，").append(quantityText);
        } else if (StringUtils.isNotEmpty(goodsName) && StringUtils.isNotEmpty(quantity)) {
            remark.append(goodsName).append("，").append(quantityText);
        } else if (StringUtils.isNotEmpty(goodsName) && StringUtils.isNotEmpty(weight)) {
            // This branch and the weight-only branch format the weight themselves with "公斤" rather
            // than reusing weightText.
            remark.append(goodsName).append("，")
                    .append(weight.contains("不确定") ? "重量不确定" : weight + "公斤");
        } else if (StringUtils.isNotEmpty(goodsName)) {
            remark.append(goodsName);
        } else if (StringUtils.isNotEmpty(weight)) {
            remark.append(weight.contains("不确定") ? "重量不确定" : weight + "公斤");
        } else if (StringUtils.isNotEmpty(quantity)) {
            remark.append(quantityText);
        }

        return remark.toString();
    }

    /**
     * A null payInfo hides the special-service row through setGone(id, false); otherwise the row
     * is shown and filled with pay mode, order type and insured value text.
     */
    private void bindPayInfo(BaseViewHolder helper, MarketOrderPayInfo payInfo) {

        if (payInfo==null){
            helper.setGone(R.id.ll_market_special_service, false);
            return;
        }

        helper.setGone(R.id.ll_market_special_service, true);

        TextView tv_market_paymode = helper.getView(R.id.tv_market_paymode);
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_market_value_added_services = helper.getView(R.id.tv_market_value_added_services);

        // Pay type and order type text are both derived from sentunit, with payment also used for
        // the pay type.
        tv_market_paymode.setText(MarketOrderPayInfo.getPayType(payInfo.getSentunit(), payInfo.getPayment()));
        tv_order_type.setText(MarketOrderPayInfo.getOrderType(payInfo.getSentunit()));
        // Zero insured value shows "不保价" (not insured); any other value, e.g. 500, shows
        // "保价¥500元".
        if (payInfo.getValins() == 0) {
            tv_market_value_added_services.setText("不保价");
        } else {
            tv_market_value_added_services.setText("保价¥" + payInfo.getValins() + "元");
        }
    }

    /**
     * No chosen company (null) shows the supported-company logo strip and a prompt to choose one,
     * hiding the logo, name and divider; a chosen company hides the strip and shows its name and
     * logo. The logo load uses the adapter's mContext field and the fail options.
     */
    public void bindCompany(BaseViewHolder helper, MarketCompanyEntity company){

        LinearLayout ll_company_list = helper.getView(R.id.ll_company_list);
        CircleImageView iv_exp_company_logo = helper.getView(R.id.iv_exp_company_logo);
        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_choose_company = helper.getView(R.id.tv_choose_company);
        View view_line = helper.getView(R.id.view_line);
        if (company == null) {//用户未选择快递公司
            ll_company_list.setVisibility(View.VISIBLE);
            iv_exp_company_logo.setVisibility(View.GONE);
            tv_company_name.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_choose_company.setText("请选择快递公司");
        } else {//用户已选择快递公司
            ll_company_list.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
            iv_exp_company_logo.setVisibility(View.VISIBLE);
            tv_company_name.setVisibility(View.VISIBLE);
            tv_choose_company.setText("您选择的快递公司");

            tv_company_name.setText(company.getName());
            ImageLoader.load(DefaultOptions.failOptions()
                    .context(mContext)
                    .imageView(iv_exp_company_logo)
                    .url(company.getLogo())
                    .build());
        }
    }

    /**
     * A null list returns at once, leaving whatever logos the strip already holds.
     */
    protected void bindSupportCompanies(BaseViewHolder helper, List<ComBean> supportCompanies) {
        if (supportCompanies == null) {
            return;
        }
        LinearLayout ll_company_list = helper.getView(R.id.ll_company_list);
        // Logos are only rebuilt when bindCompany left the strip visible; removeAllViews keeps a
        // recycled row from stacking logos from earlier binds.
        if (ll_company_list.getVisibility() == View.VISIBLE) {//展示支持的快递公司
            ll_company_list.removeAllViews();
            int size = supportCompanies.size();

            // Shows at most four logos: six companies give count 4, so indices 0 to 3 are drawn.
            int count = size > 4 ? 4 : size;
            for (int i = 0; i < count; i++) {
                ComBean comBean = supportCompanies.get(i);
                KdCircleImageView circleImageView = new KdCircleImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
                // The last logo gets an 8dp right margin and the others 3dp, e.g. with count 4
                // only index 3 gets 8dp.
                if (i == count - 1) {
                    params.setMargins(0, 0, DensityUtils.dp2px(8.0F), 0);
                } else {
                    params.setMargins(0, 0, DensityUtils.dp2px(3.0F), 0);
                }
                circleImageView.setLayoutParams(params);
                // Each logo is a new 20dp by 20dp circular view, loaded with the same size
                // requested from the loader.
                ImageLoader.load(DefaultOptions.emptyOptions()
                        .width(DensityUtils.dp2px(20.0F))
                        .height(DensityUtils.dp2px(20.0F))
                        .context(mContext)
                        .imageView(circleImageView)
                        .url(comBean.getLogo())
                        .build()
                );
                ll_company_list.addView(circleImageView);
            }
        }
    }
}
