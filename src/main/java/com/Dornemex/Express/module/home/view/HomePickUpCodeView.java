package com.Dornemex.Express.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.databinding.LayoutHomePickUpCodeBinding;
import com.eltara.common.database.table.PickUpCodeSms;

import java.util.ArrayList;

/**
 * Pick-up code card of the home screen (view_code in fragment_home): the layout_home_pick_up_code
 * card with its list of codes read from text messages, shown through PickUpCodeAdapter. The card
 * stays hidden while the list holds no code.
 */
public class HomePickUpCodeView extends ConstraintLayout {
    private LayoutHomePickUpCodeBinding binding;
    private PickUpCodeAdapter adapter;

    public HomePickUpCodeView(Context context) {
        this(context, null);
    }

    public HomePickUpCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePickUpCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        binding = LayoutHomePickUpCodeBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new PickUpCodeAdapter(new ArrayList<PickUpCodeSms>());
        binding.pickUpCodeList.setLayoutManager(new LinearLayoutManager(context));
        binding.pickUpCodeList.setAdapter(adapter);
        setVisibility(adapter.getData().isEmpty() ? GONE : VISIBLE);
    }
}
