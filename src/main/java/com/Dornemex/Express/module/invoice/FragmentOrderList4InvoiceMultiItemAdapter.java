package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the orders-to-invoice list: month titles (item_order_list_4_invoice_title) and orders
 * (item_order_list_4_invoice_list) with a check box. selectedPositions holds the data positions of
 * the checked orders; the screen reads it to total the price and collect the order ids.
 */
public class FragmentOrderList4InvoiceMultiItemAdapter extends BaseMultiItemQuickAdapter<OrderList4InvoiceMultiItem, BaseViewHolder> {

    public final List<Integer> selectedPositions = new ArrayList<>();

    public FragmentOrderList4InvoiceMultiItemAdapter(List<OrderList4InvoiceMultiItem> data) {
        super(data);
        addItemType(OrderList4InvoiceMultiItem.TYPE_TITLE, R.layout.item_order_list_4_invoice_title);
        addItemType(OrderList4InvoiceMultiItem.TYPE_LIST, R.layout.item_order_list_4_invoice_list);
    }

    public void clearSelection() {
        selectedPositions.clear();
    }

    public void deselect(int position) {
        selectedPositions.remove(Integer.valueOf(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList4InvoiceMultiItem item) {
        if (item.getItemType() == OrderList4InvoiceMultiItem.TYPE_TITLE) {
            helper.setText(R.id.item_order_list_4_invoice_title, item.getTitle());
            return;
        }
        Order4InvoiceBean bean = item.getBean();
        if (bean == null) {
            return;
        }
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setChecked(R.id.module_order4invoice_cb, selectedPositions.contains(position));
        helper.setText(R.id.module_order4invoice_exp_com, StringUtils.isNotEmpty(bean.getFCOMPANYNAME()) ? bean.getFCOMPANYNAME() : bean.getFKUAIDICOM());
        helper.setText(R.id.module_order4invoice_price, bean.getFPRICE() + "\u5143");
        helper.setText(R.id.module_order4invoice_send, StringUtils.nullToEmpty(bean.getFSENDNAME()) + " " + StringUtils.nullToEmpty(bean.getFSENDXZQ()).replaceAll("#", ""));
        helper.setText(R.id.module_order4invoice_receive, StringUtils.nullToEmpty(bean.getFRECNAME()) + " " + StringUtils.nullToEmpty(bean.getFRECXZQ()).replaceAll("#", ""));
        helper.setText(R.id.module_order4invoice_time, bean.getFLASTUPDATE());
    }
}
