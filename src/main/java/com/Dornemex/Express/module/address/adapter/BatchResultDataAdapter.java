/*
 * Shows recognized addresses from RecognizeBean results in the BaseAddressAdapter row, with its
 * own text styling. The phone comes from the first mobile entry, and the address from the region's
 * full name plus its subarea. The plain number is fetched by getCouldId through
 * AddressApi.querySingleAddressBook.
 */
package com.Dornemex.Express.module.address.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

public class BatchResultDataAdapter extends BaseAddressAdapter<RecognizeBean.ResultBean>{


    public BatchResultDataAdapter(List<RecognizeBean.ResultBean> data) {
        super(data);
    }


    /**
     * 查询真实地址
     */
    @Override
    Observable<BaseDataResult<PlaintextAddress>> queryPlaintextAddress(RecognizeBean.ResultBean address) {
        return RxMartinHttp.createApi(AddressApi.class)
                .querySingleAddressBook(NumberUtils.longToString(address.getCouldId()),
                        Account.getToken(), "1", "0");
    }

    @Override
    protected void convert(BaseViewHolder helper, RecognizeBean.ResultBean item) {
        bindView(helper,item);
    }

    @Override
    protected void bindView(BaseViewHolder helper, RecognizeBean.ResultBean address) {
        // Styling runs after super.bindView, so these sizes and bold faces override the layout's
        // defaults; setTextSize(float) takes sp.
        super.bindView(helper, address);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_addr = helper.getView(R.id.tv_addr);
        tv_name.setTextSize(14);
        tv_phone.setTextSize(14);
        tv_addr.setTextSize(12);
        tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        tv_phone.setTypeface(Typeface.DEFAULT_BOLD);
        tv_addr.setTypeface(Typeface.DEFAULT_BOLD);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_name.getLayoutParams();
        // The name is set flush left by clearing the left margin in its existing layout params.
        layoutParams.leftMargin = 0;
    }

    @Override
    String getName(RecognizeBean.ResultBean address) {
        return address.getName();
    }

    @Override
    String getPhone(RecognizeBean.ResultBean address) {
        // Only the first mobile number is used; a null or empty list yields an empty string, which
        // hides the phone view.
        if (address.getMobile() != null && address.getMobile().size()>0){
          return address.getMobile().get(0);
        }
        return "";
    }

    @Override
    String getAddress(RecognizeBean.ResultBean address) {
        if (address.getXzq() != null){
            // Commas are dropped from the full name and the subarea is appended, so "A,B" and "12
            // Road" give "AB12 Road"; with no region the result is an empty string.
            String s = StringUtils.nullToEmpty(address.getXzq().getFullName()).replace(",", "");
            return s + address.getXzq().getSubarea();
        }
        return "";
    }

    @Override
    String getItemTag(RecognizeBean.ResultBean address) {
        // No tag is given, so the edit button carries null.
        return null;
    }
}
