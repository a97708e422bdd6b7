/*
 * Searches the local company table as the user types and returns the chosen company to the calling
 * activity. query normalises the keyword and cancels any pending lookup registered under TAG. It
 * then runs CompanyDao.queryCompanies in an Observable whose result replaces the shared items list
 * and refreshes the adapter. A tap on a result returns RESULT_OK with the company's number and the
 * Company itself, then finishes.
 */
package com.Dornemex.Express.module.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.table.Company;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import io.reactivex.functions.Consumer;

import com.eltara.text.StringUtils;

public class CompanyListSearchFragment extends BaseSearchFragment<Company> {
    /**
     * Key for the lookup registered with RxHttpManager, so each new query can cancel the previous
     * one.
     */
    private static final String TAG = "CompanySearch";

    @Override
    public void goBack() {
        activity.finish();
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<Company, BaseViewHolder> createAdapter(List<Company> mData) {
        return new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.layout_fav_company_item, mData) {
            @Override
            protected void convert(BaseViewHolder holder, Company item) {
                // The "new" marker is always hidden in search results; the contact is shown
                // through formatPhone.
                holder.setGone(R.id.img_isnew, false);
                holder.setText(R.id.tv_child_item_name, item.getName());
                holder.setText(R.id.tv_child_item_phone, StringUtils.formatPhone(item.getContact()));
                CircleImageView logoView = holder.getView(R.id.iv_express_company_logo);
                ImageLoader2.load(ImageLoadConfig.builder()
                        .url(item.getLogo())
                        .into(logoView).with(activity)
                        .build());
            }
        };
    }

    @Override
    protected void initSearchView() {
        searchView.setHintText("快速搜索快递公司");
        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Company company = (Company) adapter.getItem(position);
                // A tap that yields no item does nothing and leaves the screen open.
                if (company == null) return;
                Intent intent = new Intent();
                // Both the plain number and the full Company are returned, so callers can read
                // either one.
                intent.putExtra("number", company.getNumber());
                intent.putExtra("company", company);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    protected void query(String keyword) {
        // Trims the keyword and removes every space, e.g. " S F  x " becomes "SFx".
        final String text = keyword.trim().replace(" ", "");
        if (StringUtils.isEmpty(text)) {
            // An empty keyword clears the results right away, with no database query.
            items.clear();
            resultView.getAdapter().notifyDataSetChanged();
            return;
        }

        // Cancels the lookup from the previous keystroke before adding a new one under the same
        // tag, so an older result cannot overwrite a newer one.
        RxHttpManager.getInstance().cancel(TAG);
        RxHttpManager.getInstance().add(TAG, Observable.create(new ObservableOnSubscribe<List<Company>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Company>> emitter) throws Exception {
                emitter.onNext(CompanyDao.getInstance().queryCompanies(text));
            }
        })
                .compose(Transformer.<List<Company>>switchObservableSchedulers())
                .subscribe(new Consumer<List<Company>>() {
                    @Override
                    public void accept(List<Company> list) throws Exception {
                        // Results replace the list rather than being appended to it.
                        items.clear();
                        items.addAll(list);
                        resultView.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query shows an empty list rather than stale results.
                        items.clear();
                        resultView.getAdapter().notifyDataSetChanged();
                    }
                }));

    }
}
