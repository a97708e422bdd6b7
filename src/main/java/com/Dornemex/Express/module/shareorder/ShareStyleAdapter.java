/*
 * A list adapter that draws one shared order in one of two card styles, chosen for each ShareItem
 * by item type 0 or 1. setOrder supplies the single MarkerOrder that every row reads, so it must
 * be set before rows are bound. setPhoneMasked switches phone masking and rebinds every row. Each
 * style fills in the sender and receiver fields, then bindTitle writes the send date and a title
 * built from the tracking number or a placeholder. The card background follows the item's selected
 * flag.
 */
package com.Dornemex.Express.module.shareorder;

import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;

import java.text.MessageFormat;
import java.util.List;

public class ShareStyleAdapter extends BaseMultiItemQuickAdapter<ShareItem, BaseViewHolder> {

	/**
	 * Every row reads this one order; rows differ only in style and in selected state.
	 */
	private MarketOrderList.MarkerOrder order;

	private boolean phoneMasked;

	@Override
	protected void convert(BaseViewHolder helper, ShareItem item) {
		convertByType(helper,item);
	}

	public void setOrder(MarketOrderList.MarkerOrder order) {
		this.order = order;
	}

	public ShareStyleAdapter(List<ShareItem> data) {
		super(data);
		// Type 0 uses the first layout and type 1 the second; items of any other type get no data
		// bound in convertByType.
		addItemType(0, R.layout.item_share_style_1);
		addItemType(1, R.layout.item_share_style_2);
	}

	protected void convertByType(BaseViewHolder helper, ShareItem item){
		if(item.getItemType()==0){
			bindStyleOne(helper,item);
		}else if(item.getItemType()==1){
			bindStyleTwo(helper,item);
		}
	}

	private void bindStyleOne(BaseViewHolder helper, ShareItem item){
		// Only this style shortens names and may mask phones; style two shows the full names and
		// no phones.
		helper.setText(R.id.tv_send_people_name_and_phone, MessageFormat.format("{0}  {1}",abbreviateName(order.getSendName()),maskPhone(order.getSendmobile())));
		helper.setText(R.id.tv_send_info, StringUtils.regexReplace("#"," ",order.getSendxzq())+order.getSendaddr());
		helper.setText(R.id.tv_receive_people_name_and_phone, MessageFormat.format("{0}  {1}",abbreviateName(order.getRecName()),maskPhone(order.getRecmobile())));
		helper.setText(R.id.tv_receive_info, StringUtils.regexReplace("#"," ",order.getRecxzq())+order.getRecaddr());
		helper.setText(R.id.tv_tabid_name,order.getTabIdName());

		bindTitle(helper);
		helper.setBackgroundRes(R.id.cl_root_layout,item.isSelected()?R.drawable.share_order_choosed:R.drawable.share_order_unchoose);
	}

	private String maskPhone(String phone){
		// With masking off, the phone is returned as given, including null.
		if(phoneMasked){
			return PhoneUtils.maskPhone(phone);
		}
		return phone;
	}

	private void bindStyleTwo(BaseViewHolder helper, ShareItem item){
		helper.setText(R.id.tv_start_place,order.getSendCity());
		helper.setText(R.id.tv_send_people_name,order.getSendName());
		helper.setText(R.id.tv_end_place,order.getRecCity());
		helper.setText(R.id.tv_rec_people_name,order.getRecName());
		helper.setText(R.id.tv_tabid_name,order.getTabIdName());

		bindTitle(helper);
		helper.setBackgroundRes(R.id.cl_root_layout,item.isSelected()?R.drawable.share_order_choosed:R.drawable.share_order_unchoose);
	}

	private String abbreviateName(String name){
		// Names longer than 5 characters keep their first 4 plus "...", so "Alexander" becomes
		// "Alex..."; null and names of up to 5 characters pass through unchanged.
		if(name!=null && name.length()>5){
			StringBuilder builder = new StringBuilder(5);
			String s = name.substring(0,4);
			return builder.append(s).append("...").toString();
		}
		return name;
	}

	/*绑定寄出日期和顶部标题*/
	private void bindTitle(BaseViewHolder helper){
		try {
			// Parses the creation time as "yyyy-MM-dd HH:mm:ss" and shows it as "yyyy/MM/dd"; if
			// that throws, the trace is printed and the date text is not set.
			helper.setText(R.id.tv_create_time, MessageFormat.format("寄出日期：{0}", DateTimeUtils.formatDate(DateTimeUtils.parseDate(order.getCreated(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd")));
		}catch (Exception e){
			e.printStackTrace();
		}

		TextView title = helper.getView(R.id.tv_title);
		// With a tracking number, the title takes the order's company name, or else the short name
		// found by company code, or no prefix when neither is available.
		if(StringUtils.isNotEmpty(order.getKuaidiNum())){
			title.setPadding(DensityUtils.dp2px(10.0F),0,0,0);
			title.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
			title.getPaint().setFakeBoldText(true);
			StringBuilder builder = new StringBuilder();
			if(StringUtils.isNotEmpty(order.getKuaidiComName())){
				builder.append(order.getKuaidiComName());
			}else if(StringUtils.isNotEmpty(order.getKuaidiCom())){
				Company company = CompanyRepository.getInstance().findByCode(order.getKuaidiCom());
				if(company!=null){
					builder.append(company.getShortName());
				}
			}
			title.setText(builder.append("单号：").append(order.getKuaidiNum()));
		}else{
			// Padding, colour and bold are set back explicitly because recycled views may still
			// carry the tracking-number style.
			title.setPadding(0,0,0,0);
			title.setTextColor(AppContext.getColor(R.color.color_bebebe));
			title.getPaint().setFakeBoldText(false);
			title.setText("暂无快递单号，有单号之后自动同步给被分享人");
		}
	}

	public void setPhoneMasked(boolean phoneMasked) {
		this.phoneMasked = phoneMasked;
		// Rebinds every row so the new masking shows at once.
		notifyDataSetChanged();
	}
}
