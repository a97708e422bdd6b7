package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceListBean;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the orders-to-invoice list: month titles (item_order_list_4_invoice_title) and orders
 * (item_order_list_4_invoice_list) with a check box. selectedPositions holds the data positions of
 * the checked orders; the screen reads it to total the price and collect the order ids.
 * Rows are OrderList4InvoiceMultiItem (FragmentOrderList4Invoice) or InvoiceMultiItem
 * (OrderList4InvoiceFragment); both use type 1 for the title and 2 for the order.
 */
public class FragmentOrderList4InvoiceMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public final SelectedPositions selectedPositions = new SelectedPositions();

    /**
     * A named list type, so selectedPositions keeps its Integer elements where the screens use
     * the adapter as a raw type.
     */
    public static class SelectedPositions extends ArrayList<Integer> {
    }

    public FragmentOrderList4InvoiceMultiItemAdapter(List<T> data) {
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
    protected void convert(BaseViewHolder helper, T entity) {
        InvoiceListBean bean;
        String companyName = null;
        if (entity instanceof InvoiceMultiItem) {
            InvoiceMultiItem row = (InvoiceMultiItem) entity;
            if (row.getItemType() == InvoiceMultiItem.TYPE_TEXT) {
                helper.setText(R.id.item_order_list_4_invoice_title, row.getText());
                return;
            }
            bean = row.getInvoice();
            if (bean instanceof InvoiceItemBean) {
                companyName = ((InvoiceItemBean) bean).getCompanyName();
            }
        } else {
            OrderList4InvoiceMultiItem item = (OrderList4InvoiceMultiItem) entity;
            if (item.getItemType() == OrderList4InvoiceMultiItem.TYPE_TITLE) {
                helper.setText(R.id.item_order_list_4_invoice_title, item.getTitle());
                return;
            }
            bean = item.getBean();
            if (bean != null) {
                companyName = item.getBean().getFCOMPANYNAME();
            }
        }
        if (bean == null) {
            return;
        }
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setChecked(R.id.module_order4invoice_cb, selectedPositions.contains(position));
        helper.setText(R.id.module_order4invoice_exp_com, StringUtils.isNotEmpty(companyName) ? companyName : bean.getFKUAIDICOM());
        helper.setText(R.id.module_order4invoice_price, bean.getFPRICE() + "\u5143");
        helper.setText(R.id.module_order4invoice_send, StringUtils.nullToEmpty(bean.getFSENDNAME()) + " " + StringUtils.nullToEmpty(bean.getFSENDXZQ()).replaceAll("#", ""));
        helper.setText(R.id.module_order4invoice_receive, StringUtils.nullToEmpty(bean.getFRECNAME()) + " " + StringUtils.nullToEmpty(bean.getFRECXZQ()).replaceAll("#", ""));
        helper.setText(R.id.module_order4invoice_time, bean.getFLASTUPDATE());
    }
}
