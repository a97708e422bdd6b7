/*
 * Binds the rows of the market order form in a RecyclerView. These are the notice banner, special
 * tips, the chosen market or courier, sender, recipient header and recipient rows, express company
 * with payment and services, goods, remark and time rows, the wish-send rows and the count and
 * weight remark. Each MarketListItem has a type that picks its layout in the constructor and its
 * branch in convertItem. That branch fills views from the item's bean and registers child-click
 * ids for the host to handle. Two adapter flags, REQUEST_ID_CARD and the other-price switch,
 * change how recipient rows and the company price look the next time rows are bound.
 */
package com.Dornemex.Express.module.market.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.KdCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * A multi-type adapter: BaseMultiItemQuickAdapter picks each row's layout from the item's
 * getItemType value, using the pairs registered in the constructor.
 */
public class MarketOnlineMultiAdapter extends BaseMultiItemQuickAdapter<MarketListItem, BaseViewHolder> {

    /**
     * When true, recipient rows hide the destination and separator icons and show a close icon in
     * place of the address-book icon. It is a plain public field, so a change appears only after
     * rows are bound again, for example after notifyDataSetChanged.
     */
    public boolean REQUEST_ID_CARD = false;

    public MarketOnlineMultiAdapter(List<MarketListItem> data) {
        // Each addItemType call pairs a MarketListItem type constant with the layout inflated for
        // it; a type with no case in convertItem, such as TYPE_COURIER_AUTH, is inflated but
        // nothing in it is bound.
        super(data);
        addItemType(MarketListItem.TYPE_TITLE, R.layout.item_market_notice);
        addItemType(MarketListItem.TYPE_SPECIAL_TIPS, R.layout.item_market_special_tips);
        addItemType(MarketListItem.TYPE_MARKET_INFO, R.layout.item_market_view);
        addItemType(MarketListItem.TYPE_SEND_PEOPLE, R.layout.item_market_send_people);
        addItemType(MarketListItem.TYPE_SPANNABLE, R.layout.item_market_rec_people_header);
        addItemType(MarketListItem.TYPE_TEXT, R.layout.item_market_rec_people_clear);
        addItemType(MarketListItem.TYPE_REC_PEOPLE, R.layout.item_market_rec_people);
        addItemType(MarketListItem.TYPE_COMPANY_PAY, R.layout.item_market_company_info);
        addItemType(MarketListItem.TYPE_GOODS, R.layout.item_market_new_goods_name);
        addItemType(MarketListItem.TYPE_REMARK, R.layout.item_market_got_address);
        addItemType(MarketListItem.TYPE_COURIER_AUTH, R.layout.item_market_realname_auth);
        addItemType(MarketListItem.TYPE_TAGS, R.layout.item_market_got_time);
        //许愿寄服务
        addItemType(MarketListItem.TYPE_REAL_NAME_AUTH, R.layout.item_wish_sents_can_choose);
        //许愿寄不可选择
        addItemType(MarketListItem.TYPE_RESERVED, R.layout.item_wish_sents_no_choice);
        addItemType(MarketListItem.TYPE_WEIGHT_COUNT, R.layout.item_remark_2_courier);

    }

    /**
     * When true, bindCompany adds the company's other price to its first-weight price before
     * showing it.
     */
    private boolean view = false;

    /**
     * Rebinds every row so the company price picks up the new setting at once.
     */
    public void setOtherPriceEnabled(boolean view) {
        this.view = view;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, MarketListItem item) {
        // Dispatches on the item type; each branch reads only the bean that belongs to its type,
        // and the default branch binds nothing.
        switch (item.getItemType()) {
            case MarketListItem.TYPE_TITLE:
                String notice = item.getTitle();
                TextView market_notice = holder.getView(R.id.tv_market_state_tips);
                market_notice.setText(notice);
                //允许跑马灯滚动显示文本内容
                market_notice.setSelected(true);
                break;
            case MarketListItem.TYPE_SPECIAL_TIPS:
                TextView specialTips = holder.getView(R.id.tv_special_tips);
                TextView contact = holder.getView(R.id.tv_call_courier_mobile);

                // The special-tips bean is read without a null check, so items of this type must
                // carry one.
                specialTips.setText(item.getSpecialTips().specialTips);

                // The contact line is shown only for a non-empty contact and is otherwise removed
                // from the layout.
                if (StringUtils.isNotEmpty(item.getSpecialTips().contact)) {
                    contact.setText(item.getSpecialTips().contact +"");
                    contact.setVisibility(View.VISIBLE);
                } else {
                    contact.setVisibility(View.GONE);
                }


                // Taps on the close and call views reach the host through the adapter's item-child
                // click listener, keyed by these view ids.
                holder.addOnClickListener(R.id.iv_special_close);
                holder.addOnClickListener(R.id.tv_call_courier_mobile);

                break;
            case MarketListItem.TYPE_MARKET_INFO:
                // With no MarketInfo the same layout is turned into a prompt to choose a courier.
                if (item.getMarketInfo() == null) {
                    bindNoCourier(holder);
                } else {
                    bindMarketInfo(holder, item.getMarketInfo());
                }
                break;
            case MarketListItem.TYPE_SEND_PEOPLE:
                // The sender bean must be non-null. Name and masked phone are shown or hidden
                // together, and both are hidden when the sender name is empty, even if a phone
                // exists.
                SendPeopleBean sendPeople = item.getSendPeople();
                TextView sendPeopleName = holder.getView(R.id.tv_send_name);
                TextView sendPeopleMobile = holder.getView(R.id.tv_send_phone);
                TextView senderAddress = holder.getView(R.id.tv_sent_address);

                if (StringUtils.isNotEmpty(sendPeople.getAddresser())) {
                    sendPeopleName.setText(sendPeople.getAddresser());
                    if (StringUtils.isNotEmpty(sendPeople.getSentPhone())) {
                        sendPeopleMobile.setText(PhoneUtils.maskPhone(sendPeople.getSentPhone()));
                    }
                    sendPeopleName.setVisibility(View.VISIBLE);
                    sendPeopleMobile.setVisibility(View.VISIBLE);
                } else {
                    sendPeopleName.setText(null);
                    sendPeopleMobile.setText(null);
                    sendPeopleName.setVisibility(View.GONE);
                    sendPeopleMobile.setVisibility(View.GONE);
                }

                // The address is the region name with each '#' turned into ',', then the street
                // address. For example "A#B" and "Road 1" give "A,BRoad 1". Without a region name
                // the whole address is cleared, even if a street address exists.
                if (StringUtils.isNotEmpty(sendPeople.getSentXzqName())) {
                    String text = sendPeople.getSentXzqName().replaceAll("#", ",") + StringUtils.nullToEmpty(sendPeople.getSentAddress());
                    senderAddress.setText(text);
                } else {
                    senderAddress.setText(null);
                }

                holder.addOnClickListener(R.id.iv_go2_send_addressbook);
                break;
            case MarketListItem.TYPE_SPANNABLE:
                TextView recPeopleCount = holder.getView(R.id.tv_rec_people_count);
                // The header text is a prebuilt spannable taken from the item, so any styling is
                // done by whoever builds the item.
                recPeopleCount.setText(item.getSpannableText());
                holder.addOnClickListener(R.id.iv_go2_rec_header_addressbook);
                break;
            case MarketListItem.TYPE_TEXT:
                holder.setText(R.id.tv_clear_data, item.getText());
                break;
            case MarketListItem.TYPE_REC_PEOPLE:
                // Uses the same name, masked phone and region-plus-address rules as the sender
                // row, applied to the recipient bean.
                RecPeopleBean recPeople = item.getRecPeople();
                TextView receivePeopleName = holder.getView(R.id.tv_receive_name);
                TextView receiverMobile = holder.getView(R.id.tv_receive_phone);
                TextView receiverAddress = holder.getView(R.id.tv_recive_address);

                if (StringUtils.isNotEmpty(recPeople.getReciver())) {
                    receivePeopleName.setText(recPeople.getReciver());
                    if (StringUtils.isNotEmpty(recPeople.getRecPhone())) {
                        receiverMobile.setText(PhoneUtils.maskPhone(recPeople.getRecPhone()));
                    }
                    receivePeopleName.setVisibility(View.VISIBLE);
                    receiverMobile.setVisibility(View.VISIBLE);
                } else {
                    receivePeopleName.setText(null);
                    receiverMobile.setText(null);
                    receivePeopleName.setVisibility(View.GONE);
                    receiverMobile.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(recPeople.getRecXzqName())) {
                    String recAddressText = recPeople.getRecXzqName().replaceAll("#", ",") + StringUtils.nullToEmpty(recPeople.getRecAddress());
                    receiverAddress.setText(recAddressText);
                } else {
                    receiverAddress.setText(null);
                }

                // 打开通讯录
                holder.addOnClickListener(R.id.iv_go2_rec_addressbook);

                ImageView destination = holder.getView(R.id.iv_destination);
                ImageView addr = holder.getView(R.id.iv_go2_rec_addressbook);
                ImageView addr2 = holder.getView(R.id.iv_mkt_sep_rec);
                // The flag only swaps icons. The click id registered above stays the same, so the
                // host decides what a tap means. INVISIBLE keeps the hidden icons' space, so the
                // row does not reflow.
                if (REQUEST_ID_CARD) {
                    destination.setVisibility(View.INVISIBLE);
                    addr2.setVisibility(View.INVISIBLE);
                    addr.setImageResource(R.drawable.ico_market_comment_close);
                    //  清除功能
                } else {
                    // Restores all three icons and the address-book image, so a recycled row does
                    // not keep the REQUEST_ID_CARD look.
                    destination.setVisibility(View.VISIBLE);
                    addr.setVisibility(View.VISIBLE);
                    addr2.setVisibility(View.VISIBLE);
                    addr.setImageResource(R.drawable.ico_go2_addressbook_list);
                    //  通讯录功能
                }

                break;
            case MarketListItem.TYPE_COMPANY_PAY:
                // The CompanyPayBean must be non-null. Its company and pay info may each be null;
                // bindCompany and bindPayInfo handle those cases.
                CompanyPayBean companyPayBean = item.getCompanyPay();
                MarketOrderPayInfo marketOrderPayInfo = companyPayBean.getMarketOrderPayInfo();
                MarketCompanyEntity marketCompanyEntity = companyPayBean.getMarketCompanyEntity();

                LinearLayout viewGroup = holder.getView(R.id.ll_market_special_service);
                // Made visible first; bindPayInfo hides it again when the bean has no pay info.
                viewGroup.setVisibility(View.VISIBLE);

                // bindCompany must run before bindCompanyLogos. The logo strip is filled only if
                // bindCompany left it visible, which happens when no company is chosen.
                bindCompany(holder, marketCompanyEntity);

                bindPayInfo(holder, marketOrderPayInfo);
                holder.addOnClickListener(R.id.ll_choose_paymode);
                holder.addOnClickListener(R.id.ll_choose_value_added_services);
                //选择快递公司事件监听
                holder.addOnClickListener(R.id.rlayout_choose_exp_company);
                bindCompanyLogos(holder, companyPayBean.getSupportCompanyList());
                break;
            case MarketListItem.TYPE_GOODS:
                // The goods bean is read without a null check.
                holder.setText(R.id.tv_cargo_name, item.getGoods().getGoodsName());
                break;
            case MarketListItem.TYPE_REMARK:
                // holder.setGone(id, flag) makes the view VISIBLE when flag is true and GONE when
                // false. So the quick-fill icon appears only when a remark exists.
                if (StringUtils.isNullOrEmpty(item.getRemark())) {
                    holder.setText(R.id.tv_market_got_addr, null);
                    holder.setGone(R.id.iv_quick_get_gotaddr, false);
                } else {
                    holder.setText(R.id.tv_market_got_addr, item.getRemark());
                    holder.setGone(R.id.iv_quick_get_gotaddr, true);
                }
                holder.addOnClickListener(R.id.iv_quick_get_gotaddr);
                holder.addOnClickListener(R.id.rl_got_address);
                break;

            case MarketListItem.TYPE_TAGS:
                RelativeLayout expectGotTimeLayout = holder.getView(R.id.rl_expect_got_time);
                // The layout params are cast to MarginLayoutParams, which needs the row's parent
                // to supply margin params. The 0.5dp top margin is set again on every bind.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) expectGotTimeLayout.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.dp2px(0.5f);
                expectGotTimeLayout.setLayoutParams(marginLayoutParams);

                // Joins tags[0], a space, and the part of tags[1] before its first run of four tab
                // characters; for "Today" and "10:00" followed by four tabs and "extra" the text
                // is "Today 10:00". An array with fewer than two entries throws; the exception is
                // caught and printed, and the text is not set.
                String[] tags = item.getTags();
                if (tags != null) {
                    try {
                        holder.setText(R.id.tv_expect_got_time, tags[0] + " " + tags[1].split("\t\t\t\t")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MarketListItem.TYPE_RESERVED:
                // The non-selectable variant only reports taps on its help icon.
                holder.addOnClickListener(R.id.iv_wish_sent_helper);
                break;
            case MarketListItem.TYPE_REAL_NAME_AUTH:
                //许愿寄帮助
                holder.addOnClickListener(R.id.iv_wish_sent_helper);
                //许愿寄服务说明点击事件监听
                holder.addOnClickListener(R.id.tv_choose_wish_service);
                //许愿寄选择事件
                holder.addOnClickListener(R.id.iv_choose_wish_sent);
                // isRealNameAuth on this item holds the selected state and picks the checked or
                // unchecked icons and the matching label text.
                holder.setImageResource(R.id.iv_choose_wish_sent, item.isRealNameAuth() ? R.drawable.ico_wish_sents_check : R.drawable.ico_wish_sents_uncheck);
                holder.setImageResource(R.id.iv_wish_sent_label, item.isRealNameAuth() ? R.drawable.ico_wish_sents_check_logo : R.drawable.ico_wish_sents_uncheck_logo);
                holder.setText(R.id.tv_choose_wish_service, item.isRealNameAuth() ? "我需要以上保障（已加1元）" : "我需要以上保障，现时特惠+1元");
                holder.setTextColor(R.id.tv_choose_wish_service, Color.parseColor(item.isRealNameAuth() ? "" : ""));
                break;

            case MarketListItem.TYPE_WEIGHT_COUNT:
                // The bean's remark is passed as the freight argument; a null weight-count bean
                // would throw here.
                holder.setText(R.id.tv_remark_2_courier, buildWeightCountRemark(item.getWeightCountRemark().getCount(), item.getWeightCountRemark().getWeight(), item.getWeightCountRemark().getRemark()));
                break;

            default:
                break;
        }
    }

    /**
     * Builds the remark from whichever of count, weight and freight are non-empty. It checks the
     * cases in this order: all three, weight and freight, count and freight, count and weight,
     * then count, weight or freight alone. With all three empty it returns an empty string.
     */
    private String buildWeightCountRemark(String count, String weight, String freight) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(count) && StringUtils.isNotEmpty(weight) && StringUtils.isNotEmpty(freight)) {
            sb.append(count);
            sb.append("");
            if (weight.contains("")) {
                sb.append("重量不确定，");
            } else {
                sb.append(weight);
                sb.append("");
            }
            if (freight.contains("")) {
                sb.append("");
            } else {
                sb.append(freight);
                sb.append("");
            }

        } else if (StringUtils.isNotEmpty(weight) && StringUtils.isNotEmpty(freight)) {
            if (weight.contains("")) {
                sb.append("重量不确定，");
            } else {
                sb.append(weight);
                sb.append("");
            }
            if (freight.contains("")) {
                sb.append("");
            } else {
                sb.append(freight);
                sb.append("");
            }
        } else if (StringUtils.isNotEmpty(count) && StringUtils.isNotEmpty(freight)) {
            sb.append(count);
            sb.append("");
            if (freight.contains("")) {
                sb.append("");
            } else {
                sb.append(freight);
                sb.append("");
            }
        } else if (StringUtils.isNotEmpty(count) && StringUtils.isNotEmpty(weight)) {
            sb.append(count);
            sb.append("");
            if (weight.contains("")) {
                sb.append("重量不确定");
            } else {
                sb.append(weight);
                sb.append("");
            }
        } else if (StringUtils.isNotEmpty(count)) {
            sb.append(count);
        } else if (StringUtils.isNotEmpty(weight)) {
            if (weight.contains("")) {
                sb.append("重量不确定");
            } else {
                sb.append(weight);
                sb.append("");
            }
        } else if (StringUtils.isNotEmpty(freight)) {
            if (freight.contains("")) {
                sb.append("");
            } else {
                sb.append(freight);
                sb.append("");
            }
        }

        return sb.toString();
    }

    /**
     * 绑定支付方式和增值服务
     */
    private void bindPayInfo(BaseViewHolder holder, MarketOrderPayInfo marketOrderPayInfo) {
        // Null pay info hides the whole special-service section and returns, leaving the pay and
        // service texts as they were.
        if (marketOrderPayInfo == null) {
            holder.setGone(R.id.ll_market_special_service, false);
            return;
        } else {
            holder.setGone(R.id.ll_market_special_service, true);
        }
        TextView payment = holder.getView(R.id.tv_market_paymode);
        TextView value_added_services = holder.getView(R.id.tv_market_value_added_services);

        // 支付方式
        String text = MarketOrderPayInfo.getPayText(marketOrderPayInfo.getSentunit(), marketOrderPayInfo.getPayment());
        payment.setText(text);

        // 增值服务
        if (marketOrderPayInfo.getValins() == 0) {
            value_added_services.setText("");
        } else {
            value_added_services.setText(marketOrderPayInfo.getValins() + "");
        }
    }

    private void bindMarketInfo(BaseViewHolder holder, MarketInfo marketInfo) {

        TextView market_name = holder.getView(R.id.tv_market_name);
        // A non-empty remark takes the place of the market name. The name view's tag stores the
        // market type so it can be read back later from the view.
        if (StringUtils.isNotEmpty(marketInfo.getRemark())) {
            market_name.setText(marketInfo.getRemark());
        } else {
            market_name.setText(marketInfo.getMktName());
        }
        market_name.setTag(marketInfo.getType());

        TextView market_address = holder.getView(R.id.tv_market_address);

        market_address.setText(marketInfo.getAddress());
        market_address.setTextColor(AppContext.getColor(R.color.text_color_grey_878787));

        CircleImageView market_logo = holder.getView(R.id.civ_market_courier_logo);
        // The logo is requested through ImageLoader with the default logo options, targeting this
        // holder's circle image view.
        ImageLoader.load(DefaultOptions.defaultLogoOptions().context(mContext).url(marketInfo.getLogo()).imageView(market_logo).build());

        // Up to three tags fill the three tip views in order, and only the first also gets an
        // orange border and orange text.
        if (marketInfo.getTaglist() != null && marketInfo.getTaglist().size() > 0) {
            if (marketInfo.getTaglist().size() >= 1) {
                TextView tips = holder.getView(R.id.tv_market_tips);
                tips.setVisibility(View.VISIBLE);
                tips.setText(marketInfo.getTaglist().get(0));
                tips.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                tips.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            }
            if (marketInfo.getTaglist().size() >= 2) {
                TextView tips = holder.getView(R.id.tv_market_tips2);
                tips.setVisibility(View.VISIBLE);
                tips.setText(marketInfo.getTaglist().get(1));
            }
            if (marketInfo.getTaglist().size() >= 3) {
                TextView tips = holder.getView(R.id.tv_market_tips3);
                tips.setVisibility(View.VISIBLE);
                tips.setText(marketInfo.getTaglist().get(2));
            }

            // These lines undo what bindNoCourier sets: hidden name and call icon, 18sp text,
            // leading drawable, and hidden logo block and show-more icon. They also register the
            // call and logo taps. They run only when the market has at least one tag.
            market_name.setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_market_call).setVisibility(View.VISIBLE);
            market_address.setTextSize(14);
            market_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.getView(R.id.relayout_market_logo).setVisibility(View.VISIBLE);
            holder.setGone(R.id.iv_show_more, true);
            holder.addOnClickListener(R.id.iv_market_call);
            holder.addOnClickListener(R.id.civ_market_courier_logo);
        }
    }

    /**
     * Turns the market row into a prompt. The name, call icon and show-more icon are hidden. The
     * address view becomes an 18sp coloured prompt with a leading add icon. The logo block is
     * INVISIBLE, so it still takes its space.
     */
    public void bindNoCourier(BaseViewHolder holder) {
        TextView market_name = holder.getView(R.id.tv_market_name);
        TextView market_address = holder.getView(R.id.tv_market_address);
        ImageView iv_market_call = holder.getView(R.id.iv_market_call);

        market_name.setVisibility(View.GONE);
        market_address.setText("请选择一个快递员");
        market_address.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));

        market_address.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tianjia_selector, 0, 0, 0);
        iv_market_call.setVisibility(View.GONE);
        market_address.setTextSize(18);
        holder.getView(R.id.relayout_market_logo).setVisibility(View.INVISIBLE);
        holder.setGone(R.id.iv_show_more, false);
    }


    public void bindCompany(BaseViewHolder holder, MarketCompanyEntity marketCompanyEntity) {
        /*
        1. 如果没有选择快递公司,就显示支持的快递公司列表
        2. 如果已经选择，就绑定logo和价格等信息
        */

        LinearLayout llCompanyList = holder.getView(R.id.ll_company_list);
        CircleImageView expCmpLogo = holder.getView(R.id.iv_exp_company_logo);
        TextView tvCompanyInfo = holder.getView(R.id.tv_market_company_info);
        TextView comapnyName = holder.getView(R.id.tv_choose_company);
        LinearLayout ll_dynamic = holder.getView(R.id.ll_dynamic);
        // 没有选择快递公司
        if (marketCompanyEntity == null) {
            // With no company, the choose row gets the single-rounded background and the
            // supported-company logo strip is shown below.
            holder.setBackgroundRes(R.id.rlayout_choose_exp_company, R.drawable.single_radius_4dp);
            llCompanyList.setVisibility(View.VISIBLE);//显示列表
            expCmpLogo.setVisibility(View.GONE);
            tvCompanyInfo.setVisibility(View.GONE);
            comapnyName.setText("请选择快递公司");
            ll_dynamic.setGravity(Gravity.CENTER);        //居中显示
        } else {
            ll_dynamic.setGravity(Gravity.LEFT);        //居左显示
            // With a company, the choose row gets a top-rounded background and the special-service
            // section a bottom-rounded one.
            holder.setBackgroundRes(R.id.rlayout_choose_exp_company, R.drawable.top_radius_4dp);
            holder.setBackgroundRes(R.id.ll_market_special_service, R.drawable.bottom_radius_4dp);
            llCompanyList.setVisibility(View.GONE);//显示单一公司的信息
            expCmpLogo.setVisibility(View.VISIBLE);
            // The info text starts hidden and cleared. Each price part that is present appends to
            // it and makes it visible, so it stays hidden when there is no price data at all.
            tvCompanyInfo.setVisibility(View.GONE);
            comapnyName.setText(marketCompanyEntity.getName());

            //加载快递公司logo
            ImageLoader.load(DefaultOptions.failOptions().context(mContext).imageView(expCmpLogo).url(marketCompanyEntity.getLogo()).build());

            // 清空数据
            tvCompanyInfo.setText(null);
            boolean firstPrice = false;
            // The first-weight price is shown only when it is above zero. With the other-price
            // switch on, getOtherPrice is added first: 12.0 plus 3.0 shows as "15.0", since string
            // concatenation turns the double into text.
            double firstprice = marketCompanyEntity.getFirstprice();
            if (marketCompanyEntity.getFirstprice() > 0) {
                if (view) {
                    firstprice += marketCompanyEntity.getOtherPrice();
                }
                String entrust = firstprice + "";
                tvCompanyInfo.append(HighlightUtils.highlightText(entrust + "", entrust + "", ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                tvCompanyInfo.setVisibility(View.VISIBLE);
                firstPrice = true;//用于下面判断是否有首重价格
            }
            // The over-weight price and weight unit are appended whenever getOverpriceunit is
            // non-empty. firstPrice records whether a first-weight price was shown before them.
            if (StringUtils.isNotEmpty(marketCompanyEntity.getOverpriceunit())) {
                if (firstPrice) {
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getOverpriceunit() + "", marketCompanyEntity.getOverpriceunit(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getOverweightunit() + "", marketCompanyEntity.getOverweightunit(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                } else {
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getOverpriceunit() + "", marketCompanyEntity.getOverpriceunit(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getOverweightunit() + "", marketCompanyEntity.getOverweightunit(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                }
                tvCompanyInfo.setVisibility(View.VISIBLE);
            }

            // A non-empty average total is appended last. The text order is first price, then
            // over-weight price and unit, then the average.
            if (StringUtils.isNotEmpty(marketCompanyEntity.getTotalAvg())) {
                if (firstPrice) {
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getTotalAvg() + "", marketCompanyEntity.getTotalAvg(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                } else {
                    tvCompanyInfo.append(HighlightUtils.highlightText(marketCompanyEntity.getTotalAvg() + "", marketCompanyEntity.getTotalAvg(), ContextCompat.getColor(mContext, R.color.orange_ff7f02)));
                }
                tvCompanyInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定快递公司logo（低于4家，全部显示；大于四家，显示四个）
     */
    protected void bindCompanyLogos(BaseViewHolder holder, List<ComBean> logos) {
        // A null list leaves the strip as it was.
        if (logos == null) {
            return;
        }
        LinearLayout llCompanyList = holder.getView(R.id.ll_company_list);
        // Fills the strip only while it is visible, which bindCompany sets only when no company is
        // chosen. Old children are removed first, because a recycled row would otherwise pile up
        // logos.
        if (llCompanyList.getVisibility() == View.VISIBLE) {
            llCompanyList.removeAllViews();
            //现在展示的Logo有几个
            int count = logos.size();
            //目前只显示四个快递公司
            if (count > 4) {
                // At most four logos are shown; any further companies in the list are skipped.
                count = 4;
            }
            for (int i = 0, size = count; i < size; i++) {
                ComBean logo = logos.get(i);
                KdCircleImageView logoView = new KdCircleImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(24), DensityUtils.dp2px(24));
                // Each logo gets a 10dp margin on each side that faces a neighbour, so neighbours
                // sit 20dp apart. With three logos, the first has 10dp right, the middle 10dp each
                // side and the last 10dp left. A single logo takes only the first-branch margin.
                if (i == 0) {
                    params.setMargins(0, 0, DensityUtils.dp2px(10), 0);
                } else if (i == size - 1) {
                    params.setMargins(DensityUtils.dp2px(10), 0, 0, 0);
                } else {
                    params.setMargins(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
                }
                logoView.setLayoutParams(params);
                //加载图片
                ImageLoader.load(DefaultOptions.emptyOptions().width(DensityUtils.dp2px(24)).height(DensityUtils.dp2px(24)).context(mContext).imageView(logoView).url(logo.getLogo()).build());

                llCompanyList.addView(logoView);
            }
        }
    }

}
