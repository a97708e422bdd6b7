package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.DialogMultiAddressSelectBinding;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the regions an address may belong to and lets the user pick one; the first one is picked
 * at start. Cancel and confirm go to the listeners, which dismiss the dialog.
 */
public class MultiAddressSelectDialog extends DialogFragment {

    public interface OnCancelListener {
        void onCancel(MultiAddressSelectDialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(CheckMultiAddressData result, String address, MultiAddressSelectDialog dialog);
    }

    private String address;
    private final List<CheckMultiAddressData> addressList = new ArrayList<>();
    private int selected = 0;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    /** The address typed by the user; shown as the title and handed back on confirm. */
    public MultiAddressSelectDialog setAddress(String address) {
        this.address = address;
        return this;
    }

    public MultiAddressSelectDialog setAddressList(List<CheckMultiAddressData> list) {
        addressList.clear();
        if (list != null) {
            addressList.addAll(list);
        }
        selected = 0;
        return this;
    }

    public MultiAddressSelectDialog setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MultiAddressSelectDialog setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogMultiAddressSelectBinding binding = DialogMultiAddressSelectBinding.inflate(inflater, container, false);
        binding.titleText.setText(address);
        BaseQuickAdapter<CheckMultiAddressData, BaseViewHolder> adapter =
                new BaseQuickAdapter<CheckMultiAddressData, BaseViewHolder>(R.layout.layout_multi_address_item, addressList) {
                    @Override
                    protected void convert(BaseViewHolder helper, CheckMultiAddressData item) {
                        helper.setText(R.id.tv_address, item.getXzq(" "));
                        helper.setImageResource(R.id.iv_check,
                                helper.getAdapterPosition() == selected ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            a.notifyDataSetChanged();
        });
        binding.addressList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.addressList.setAdapter(adapter);
        binding.cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            } else {
                dismissAllowingStateLoss();
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            CheckMultiAddressData result = selected >= 0 && selected < addressList.size() ? addressList.get(selected) : null;
            if (confirmListener != null) {
                confirmListener.onConfirm(result, address, this);
            } else {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }
}
