/*
 * Binds address book entries into the newer row layout, adding a per-row slide-out menu and the
 * masked-phone eye toggle. Each bind resets the menu container to translationX menuOffset. The
 * edit button slides it to 0 and the close button slides it back, each only from its resting
 * position. The phone is shown masked or plain from AddressBook's desensitizedState. The plain
 * number is cached via setSourcePhoneData, either from a phone without asterisks or from
 * AddressApi.querySingleAddressBook.
 */
package com.Dornemex.Express.module.address.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

public class DispatchAddressListAdapter extends BaseNewAddressAdapter<AddressBook> {
    /**
     * The hidden resting translationX of the menu container, in pixels; 0 is the open position.
     */
    private int menuOffset = 0;

    public DispatchAddressListAdapter(List<AddressBook> data, int menuOffset) {
        super(data);
        this.menuOffset = menuOffset;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBook item) {
        bindView(helper, item);
    }


    protected void bindView(BaseViewHolder helper, AddressBook addressBook) {
        // Calls super.convert, not convert, because this class's convert routes back into bindView
        // and would recurse.
        super.convert(helper, addressBook);
        helper.addOnClickListener(R.id.menu_container);
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_close);
        ImageView btn_edit = (ImageView) helper.getView(R.id.btn_edit);
        ImageView btn_cose = (ImageView) helper.getView(R.id.btn_cose);
        ConstraintLayout menu_container = (ConstraintLayout) helper.getView(R.id.menu_container);
        // Reset on every bind so that a recycled row never shows another item's open menu.
        menu_container.setTranslationX(menuOffset);
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the float position with the resting offset, so neither button starts a
                // new animation while the menu is mid-slide.
                if (menu_container.getTranslationX() == menuOffset) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(menu_container,
                            "translationX", menu_container.getTranslationX(), 0);
                    objectAnimator.setDuration(400);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.start();
                }
            }
        });

        btn_cose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully open menu is closed, sliding it back to menuOffset.
                if (menu_container.getTranslationX() == 0) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(menu_container,
                            "translationX", 0, menuOffset);
                    objectAnimator.setDuration(400);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.start();
                }
            }
        });

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_addr = helper.getView(R.id.tv_addr);
        tv_name.setTextSize(14);
        tv_phone.setTextSize(14);
        tv_addr.setTextSize(12);
        tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        tv_phone.setTypeface(Typeface.DEFAULT_BOLD);
        tv_addr.setTypeface(Typeface.DEFAULT_BOLD);
        // Set here because the base convert only toggles the phone view's visibility.
        tv_phone.setText(getDisplayPhone(addressBook));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_name.getLayoutParams();
        // Unlike the batch list, the name keeps a left margin of DensityUtils.dpToPx(20).
        layoutParams.leftMargin = DensityUtils.dpToPx(20);

        helper.addOnClickListener(R.id.iv_eye);
        ImageView iv_eye = helper.getView(R.id.iv_eye);
        iv_eye.setImageResource(addressBook.desensitizedState() ? R.drawable.eye_close : R.drawable.eye_open);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePhoneVisibility(addressBook, helper.getAdapterPosition());
            }
        });
    }


    private String getDisplayPhone(AddressBook address) {
        String phone = getPhone(address);
        if (StringUtils.isNullOrEmpty(phone)) return "";
        // A number without an asterisk is treated as plaintext and cached, so later toggles skip
        // the request; a number containing "*" is not cached.
        if (!phone.contains("*")) {
            address.setSourcePhoneData(phone);
        }
        String targetPhone = PhoneUtils.maskPhone(phone);
        // While desensitizedState is true the masked form is returned; otherwise the cached plain
        // number is returned.
        return address.desensitizedState() ? targetPhone : address.getSourcePhoneData();
    }


    private void togglePhoneVisibility(AddressBook address, int targetPosition) {
        if (StringUtils.isNotEmpty(address.getSourcePhoneData())) {
            // With a number cached only the flag flips, and rebinding the whole list redraws both
            // the phone text and the eye icon.
            address.changeDesensitizedState(!address.desensitizedState());
            notifyDataSetChanged();
        } else {
            //查询真实电话号码
            RxMartinHttp.createApi(AddressApi.class)
                    .querySingleAddressBook(NumberUtils.longToString(address.getCouldId()),
                            Account.getToken(), "1", "0")
                    .compose(Transformer.<BaseDataResult<PlaintextAddress>>switchObservableSchedulers())
                    .subscribe(new CommonObserver() {
                        @Override
                        protected void onSuccess(Object obj) {
                            // CommonObserver is raw, so the Object is cast back to the response
                            // type.
                            handleResult((BaseDataResult<PlaintextAddress>) obj);
                        }

                        protected void handleResult(BaseDataResult<PlaintextAddress> result) {
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    // The mobile number is preferred over the fixed phone; with
                                    // neither, the item and its state are left as they were.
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
                                // Only status 406 shows a toast; other failures and onError change
                                // nothing.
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

    @Override
    String getName(AddressBook address) {
        return address.getName();
    }

    @Override
    String getPhone(AddressBook address) {
        // Returns the mobile number, else the fixed phone, else null, which getDisplayPhone turns
        // into an empty string.
        String phone = null;
        if (StringUtils.isNotEmpty(address.getPhone())) {
            phone = address.getPhone();
        } else if (StringUtils.isNotEmpty(address.getFixedPhone())) {
            phone = address.getFixedPhone();
        }
        return phone;
    }

    @Override
    String getAddress(AddressBook address) {
        // Commas in the region name become spaces before the street address is appended, so "A,B"
        // and "Road 1" give "A BRoad 1".
        return address.getXzqName().replace(",", " ") + address.getAddress();
    }

    @Override
    String getItemTag(AddressBook address) {
        // The entry's guid is the edit button's tag.
        return address.getGuid();
    }
}
