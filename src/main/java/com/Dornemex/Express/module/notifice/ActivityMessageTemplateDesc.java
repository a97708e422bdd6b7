package com.Dornemex.Express.module.notifice;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.databinding.ActivityMessageTemplateDescBinding;

/**
 * 短信模板使用说明页(从添加/编辑模板页的"说明"进入)，只展示说明，返回键关闭
 */
public class ActivityMessageTemplateDesc extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMessageTemplateDescBinding binding = ActivityMessageTemplateDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnEdit.setVisibility(View.GONE);
        binding.btnBack.setOnClickListener(v -> finish());
    }
}
