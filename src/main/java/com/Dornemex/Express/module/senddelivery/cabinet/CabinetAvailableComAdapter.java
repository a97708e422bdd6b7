/*
 * Fills each row of a list of cabinet companies from the cabinet_available_com_item layout.
 * BaseQuickAdapter calls convert once per row, which passes the item to bindCabinet; that method
 * sets the company name, loads the logo into a circular image view, and writes the average time
 * and the small, middle and large box prices as Chinese labels.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 可使用的快递柜公司列表 adapter
 */
public class CabinetAvailableComAdapter extends BaseQuickAdapter<CabinetAvailibleCom,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CabinetAvailibleCom item) {
        bindCabinet(helper,item);
    }

    /**
     * The list is raw, so every element must be a CabinetAvailibleCom; any other type fails only
     * when its row is bound.
     */
    public CabinetAvailableComAdapter(List data) {
        super(R.layout.cabinet_available_com_item,data);
    }

    /**
     * Protected, so a subclass can change how a row is filled while convert stays the same.
     */
    protected void bindCabinet(BaseViewHolder helper, CabinetAvailibleCom cabinetAvailibleCom) {
        helper.setText(R.id.tv_cabinet_company_name,cabinetAvailibleCom.getName());
        CircleImageView imageView = helper.getView(R.id.iv_cabinet_logo);
        // mContext comes from the base adapter; the logo URL of this row and the target view go
        // into one options object handed to ImageLoader.
        ImageLoader.load(DefaultOptions.failOptions().context(mContext).url(cabinetAvailibleCom.getLogo()).imageView(imageView).build());
        // Values are joined as plain strings, e.g. a total average of 2 gives "约2天"; a null getter
        // result shows as "null".
        helper.setText(R.id.tv_cabinet_agvtime,"约"+cabinetAvailibleCom.getTotalAvg()+"天");
        helper.setText(R.id.tv_cabinet_box_small_price,"小格口￥"+cabinetAvailibleCom.getSmallboxprice());
        helper.setText(R.id.tv_cabinet_box_middle_price,"中格口￥"+cabinetAvailibleCom.getMiddleboxprice());
        helper.setText(R.id.tv_cabinet_box_large_price,"大格口￥"+cabinetAvailibleCom.getBigboxprice());
    }
}
