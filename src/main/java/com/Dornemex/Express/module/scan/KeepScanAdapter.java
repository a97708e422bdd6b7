/*
 * Binds each MyExpress row to the scan item layout: a company area that shows the chosen company's
 * short name and logo, or a blue prompt to pick one when none is set, plus the remark and the
 * waybill number. It also registers child clicks for the delete, number, remark, company-name and
 * logo views, which KeepScanActivity's item listener handles.
 */
package com.Dornemex.Express.module.scan;

import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;

import java.util.List;

public class KeepScanAdapter extends BaseQuickAdapter<MyExpress, BaseViewHolder> {

    /**
     * Rows are shown in the order of the given list.
     */
    public KeepScanAdapter(List<MyExpress> list) {
        super(R.layout.layout_keep_scan_item2, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyExpress exp) {

        TextView tvCom = helper.getView(R.id.tv_com);
        // With a company object the cell narrows to 5 ems and shows an arrow and the logo; without
        // one it widens to 7 ems for the prompt and hides the arrow and the logo.
        if (exp.getCom() != null) {
            tvCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_pressed, 0);
            helper.setText(R.id.tv_com, exp.getCom().getShortName());
            tvCom.setEms(5);
            // A true value keeps the logo visible; the false branch below hides it.
            helper.setGone(R.id.iv_keep_scan_company_logo, true);
            helper.setTextColor(R.id.tv_com, AppContext.getColor(R.color.black_333));
            ImageLoader.load(DefaultOptions
                    .failOptions(22, 22)
                    .imageView((ImageView) helper.getView(R.id.iv_keep_scan_company_logo))
                    .url(exp.getCom().getLogo())
                    .context(mContext)
                    .build());
        } else {
            helper.setText(R.id.tv_com, "请选择快递公司");
            tvCom.setEms(7);
            helper.setTextColor(R.id.tv_com, AppContext.getColor(R.color.blue_kuaidi100));
            tvCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            helper.setGone(R.id.iv_keep_scan_company_logo, false);
        }


        TextView tvRemarkExp = helper.getView(R.id.tv_remark_exp);
        tvRemarkExp.setText(StringUtils.toDisplayText(exp.getRemark()));
        helper.setText(R.id.tv_number, exp.getNumber());

        // These ids must match the cases in the activity's OnItemChildClickListener, or taps on
        // that view do nothing.
        helper.addOnClickListener(R.id.iv_delete_number);
        helper.addOnClickListener(R.id.tv_number);

        helper.addOnClickListener(R.id.tv_remark_exp);
        helper.addOnClickListener(R.id.tv_com);
        helper.addOnClickListener(R.id.iv_keep_scan_company_logo);
    }
}
