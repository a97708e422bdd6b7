/*
 * Fills each scanned-parcel row of a list from a MyExpress record through BaseQuickAdapter's
 * convert callback. Two colours and the prompt text are read from resources on the first bind and
 * cached in fields for later rows. A record with no company number shows the prompt in the
 * highlight colour on a grey row, while one with a company shows the company's short name. Taps on
 * five child views are registered so the list's child-click listener receives them.
 */
package com.Dornemex.Express.adapter;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.widget.TextView;

import com.eltara.util.AppContext;

import com.Dornemex.Express.R;
import com.eltara.text.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 描述：保存扫描业务
 */

public class KeepScanAdapter extends BaseQuickAdapter<MyExpress, BaseViewHolder> {

    private int selectedColor = -1;//快递公司选中后的颜色
    private int unselectedColor = -1;//快递公司未选择的颜色
    /**
     * Prompt shown in place of a company name; it stays null until the first bind loads it.
     */
    private String defaultCompanyName = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public KeepScanAdapter(List<MyExpress> data) {
        super(R.layout.layout_keep_scan_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExpress myExpress) {
        // Resolved lazily through AppContext' context. A resolved value of -1 (opaque white)
        // would simply be looked up again on every bind.
        if (selectedColor == -1)
            selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.green_ff8431);//快递公司选中后的颜色
        if (unselectedColor == -1)
            unselectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.grey_ececec);//快递公司未选择的颜色
        if (defaultCompanyName == null)
            defaultCompanyName = AppContext.getContext().getString(R.string.tv_choose_com);//默认显示文本


        //背景色
        int bgColor = -1;
        //快递公司显示名称
        String companyName = "";
        //公司名称文本颜色
        int companyNameColor = Color.BLACK;
        //快递公司对象
        Company company = null;

        CircleImageView iv = helper.getView(R.id.iv_keep_scan_company_logo);
        TextView companyName_tv = helper.getView(R.id.tv_com);
        TextView expNumber_tv = helper.getView(R.id.tv_number);

        TextView expName_tv = helper.getView(R.id.tv_remark_exp);

        expName_tv.setText(StringUtils.nullToEmpty(myExpress.getRemark()));//备注名称

        // An empty company number means no company has been chosen yet, and this choice decides
        // the text, the text colour and the row background.
        if (StringUtils.isEmpty(myExpress.getCompanyNumber())) {
            //未选择快递公司

            //弹窗选择文本
            companyName = defaultCompanyName;
            companyNameColor = selectedColor;

            bgColor = unselectedColor;
        } else {

            //已经选择了快递公司

            //获取快递对象
            company = myExpress.getCom();
            // A number with no matching Company object leaves the name empty and shows no logo.
            if (company != null) {
                //从快递对象中取的名称
                companyName = company.getShortName();
            }

        }


        if (company != null && StringUtils.isNotEmpty(company.getLogo())) {
            //显示快递公司Logo
            imageLoader.displayImage(company.getLogo(), iv);
        }
        // Rows with a company keep bgColor at -1, which as an ARGB int is opaque white.
        helper.itemView.setBackgroundColor(bgColor);//设置item背景颜色

        companyName_tv.setText(companyName);
        companyName_tv.setTextColor(companyNameColor);

        iv.setImageResource(R.drawable.img_unidentified);

        expNumber_tv.setText(myExpress.getNumber());
        // The parcel number shares the company name's colour, so it is highlighted only while no
        // company is chosen.
        expNumber_tv.setTextColor(companyNameColor);

        helper.addOnClickListener(R.id.iv_delete_number);
        helper.addOnClickListener(R.id.tv_number);
        helper.addOnClickListener(R.id.tv_remark_exp);
        helper.addOnClickListener(R.id.tv_com);
        helper.addOnClickListener(R.id.iv_keep_scan_company_logo);
    }
}
