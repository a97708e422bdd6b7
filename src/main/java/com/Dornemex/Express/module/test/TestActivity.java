/*
 * Lists test actions in a RecyclerView. TestAdapter is given a list of TestItemType values, and a
 * row click casts the clicked item back to its type and runs the matching action.
 * ModifyExpressTime is the only entry, and it opens an EditExpressDialog. createBinding inflates
 * the view binding that initView uses.
 */
package com.Dornemex.Express.module.test;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.base.vb.BaseVBAppCompatActivity;
import com.Dornemex.Express.base.vb.BaseViewModel;
import com.Dornemex.Express.databinding.ActivityTestBinding;

import java.util.Arrays;

/**
 * <pre>
 *     desc   : 这是一个测试页面
 * </pre>
 */
public class TestActivity extends BaseVBAppCompatActivity<ActivityTestBinding, BaseViewModel> {
    private static final String TAG = "TestActivity";

    @Override
    public void initView() {

        // Each listed value becomes one row. A new test needs both an entry here and a case in the
        // switch below.
        TestAdapter adapter = new TestAdapter(Arrays.asList(
                TestItemType.ModifyExpressTime
        ));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // getItem returns an untyped item, so it is cast back. A type with no case in the
            // switch does nothing when clicked.
            TestItemType item = (TestItemType) adapter1.getItem(position);
            switch (item){
                case ModifyExpressTime:
                    // 确认修改时效弹窗
                    new EditExpressDialog().show(getSupportFragmentManager(), EditExpressDialog.class.getSimpleName());
                    break;
            }
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public ActivityTestBinding createBinding() {
        return ActivityTestBinding.inflate(getLayoutInflater());
    }
}
