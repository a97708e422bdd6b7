/*
 * Demo screen that fills a vertical RecyclerView with 100 circle loading views and switches their
 * state on a timer. A shared Handler sets the adapter's loading flag to true after 5 seconds and
 * back to false 5 seconds later. Each switch rebinds all the rows. onDestroy clears the handler,
 * so the delayed runnables do not run after the activity is gone.
 */
package com.Dornemex.Express.module.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.express.CircleLoadingView;

public class TestActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so its runnables can update the adapter directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        RecyclerView rvList = findViewById(R.id.rv_list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);

        DemoAdapter demoAdapter = new DemoAdapter();
        rvList.setAdapter(demoAdapter);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // loading is private to the inner adapter, but Java lets the enclosing class read
                // and write it.
                demoAdapter.loading = true;
                // Rebinding all visible rows lets each row pick up the new flag value.
                demoAdapter.notifyDataSetChanged();

                //5秒后结束加载
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        demoAdapter.loading = false;
                        demoAdapter.notifyDataSetChanged();
                    }
                }, 5000L);
            }
        }, 5000L);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, including the second delay if the first
        // runnable has already queued it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public class DemoAdapter extends RecyclerView.Adapter {
        private boolean loading = false;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a 30dp square loading view built in code; viewType is ignored because
            // there is only one kind of row.
            CircleLoadingView circleLoadingView = new CircleLoadingView(TestActivity.this);
            circleLoadingView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(30.0F), DensityUtils.dp2px(30.0F)));
            return new DemoViewHolder(circleLoadingView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CircleLoadingView itemView = (CircleLoadingView) holder.itemView;
            // Each row's state comes from the shared loading flag alone; position is not used.
            if (loading) {
                itemView.detachView();
            } else {
                itemView.startAnimation();
            }
        }

        @Override
        public int getItemCount() {
            return 100;
        }

        public class DemoViewHolder extends RecyclerView.ViewHolder {
            public DemoViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }
}
