/*
 * Binds address rows of layout_my_address_item for any IAddress type, leaving data access and the
 * plaintext lookup to subclasses. Each row shows name, phone and address, plus an eye icon that
 * toggles the phone between masked and plain. The plain number is cached on the item with
 * setSourcePhoneData, taken either from a phone with no asterisk or fetched from the server. Once
 * it is cached, the eye only flips desensitizedState and redraws the list.
 */
package com.Dornemex.Express.module.address.adapter;

import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.IAddress;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

public abstract class BaseAddressAdapter<T extends IAddress> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAddressAdapter(List<T> data) {
        super(R.layout.layout_my_address_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindView(helper, item);
    }

    protected void bindView(BaseViewHolder helper, T address) {
        // setGone with false hides the view entirely, so an empty name or phone collapses its
        // space.
        helper.setGone(R.id.tv_name, StringUtils.isNotEmpty(getName(address)));
        helper.setText(R.id.tv_name, getName(address));
        helper.setGone(R.id.tv_phone, StringUtils.isNotEmpty(getPhone(address)));
        helper.setText(R.id.tv_phone, getDisplayPhone(address));
        helper.setText(R.id.tv_addr, getAddress(address));
        ((ImageView) helper.getView(R.id.btn_edit)).setTag(getItemTag(address));
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.iv_eye);
        ImageView iv_eye = helper.getView(R.id.iv_eye);
        iv_eye.setImageResource(address.desensitizedState() ? R.drawable.eye_close : R.drawable.eye_open);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and used later to store the fetched number on
                // the list item.
                togglePhoneVisibility(address, helper.getAdapterPosition());
            }
        });
    }


    private String getDisplayPhone(T address) {
        String phone = getPhone(address);
        if (StringUtils.isNullOrEmpty(phone)) return "";
        // A number with no asterisk is taken as plaintext and cached, so later toggles need no
        // request.
        if (!phone.contains("*")) {
            address.setSourcePhoneData(phone);
        }
        String targetPhone = PhoneUtils.maskPhone(phone);
        // Masked text is shown while desensitizedState is true; otherwise the cached plain number
        // is shown.
        return address.desensitizedState() ? targetPhone : address.getSourcePhoneData();
    }


    private void togglePhoneVisibility(T address, int targetPosition) {
        if (StringUtils.isNotEmpty(address.getSourcePhoneData())) {
            // With a cached number only the flag flips, and notifyDataSetChanged rebinds so that
            // getDisplayPhone and the eye icon pick up the new state.
            address.changeDesensitizedState(!address.desensitizedState());
            notifyDataSetChanged();
        } else {
            //查询真实电话号码
            queryPlaintextAddress(address).compose(Transformer.<BaseDataResult<PlaintextAddress>>switchObservableSchedulers())
                    .subscribe(new CommonObserver() {
                        @Override
                        protected void onSuccess(Object obj) {
                            // The raw CommonObserver hands over an Object, so the result is cast
                            // back to its response type.
                            handleResult((BaseDataResult<PlaintextAddress>) obj);
                        }

                        protected void handleResult(BaseDataResult<PlaintextAddress> result) {
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    // The mobile number wins over the fixed phone; if the data
                                    // holds neither, the item and its state stay as they were.
                                    if (StringUtils.isNotEmpty(result.getData().getPhone())) {
                                        getData().get(targetPosition).setSourcePhoneData(result.getData().getPhone());
                                        address.changeDesensitizedState(false);
                                        notifyDataSetChanged();
                                    } else if (StringUtils.isNotEmpty(result.getData().getFixedPhone())) {
                                        getData().get(targetPosition).setSourcePhoneData(result.getData().getFixedPhone());
                                        address.changeDesensitizedState(false);
                                        notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Only status 406 gets feedback; other failures and onError leave
                                // the row unchanged.
                                if ("406".equalsIgnoreCase(result.getStatus())) {
                                    ToastUtil.showToast("");
                                }
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {
                        }

                    });

        }
    }


    /**
     * The abstract members are package-private, so subclasses must live in this package.
     */
    abstract Observable<BaseDataResult<PlaintextAddress>> queryPlaintextAddress(T address);

    abstract String getName(T address);

    abstract String getPhone(T address);

    abstract String getAddress(T address);

    abstract String getItemTag(T address);
}
