/*
 * Binds each add-on service entry to an item_package row: its price with a 元 suffix, its selected
 * state, and a tappable introduction that opens a web page. convert only delegates to
 * renderPackageItem, so a subclass can override the rendering alone.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddValueAdapter extends BaseQuickAdapter<AddServiceRsp,BaseViewHolder> {


    Context context;

    public AddValueAdapter(Context context) {
        super(R.layout.item_package);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddServiceRsp item) {
        renderPackageItem(helper,item);
    }

    /**
     * Selection is drawn in two places, setSelected on the root and the checkbox drawable, and
     * both read isSelected so they stay in step. A price of 12 renders as "12元".
     */
    protected void renderPackageItem(BaseViewHolder helper, AddServiceRsp item) {
        helper.setText(R.id.tv_price,String.format("%s元",item.getPrice()));
        ImageView ivState = helper.getView(R.id.iv_state);
        helper.getView(R.id.root).setSelected(item.isSelected());
        ivState.setImageResource(item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

        // A fresh listener is set on each bind and replaces the one left on a recycled row; it
        // opens the page with the Context given to the constructor.
        helper.getView(R.id.tv_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(context, "https://m.courier.example/app/frame/package.jsp");
            }
        });
    }
}
