/*
 * Lets the user search company records by keyword and pick one to return to the activity that
 * opened this screen. Each keystroke-driven search runs a repository query through RxHttpManager
 * under a single tag, cancelling any query still running so only the newest keyword's matches
 * reach the list. resultList and recyclerView are shared with SearchFragment: every outcome (empty
 * keyword, result, error) clears resultList and refreshes the adapter. Tapping a row puts the
 * chosen Company into the activity result and finishes the host activity.
 */
package com.Dornemex.Express.module.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 页面名称：快递公司搜索页面
 * 页面作用：输入关键词搜索快递公司信息，并选择对应的公司
 */
public class CompanySearchActivity extends SearchFragment<Company> {


    private static final String SEARCH_TAG="CompanySearch";

    /**
     * Back from this search closes the whole host activity rather than popping a fragment, so the
     * caller receives no result unless a row was tapped.
     */
    @Override
    public void popBackStack() {
        activity.finish();
    }

    @Override
    protected void search(final String key) {
        // Trims the ends and then removes every space, so " SF Ex " becomes "SFEx"; tabs inside
        // the text are kept.
        final String keyword = key.trim().replace(" ", "");
        // An empty keyword clears the list without querying the repository, and cancels a query
        // still running for earlier text so its result cannot fill the list again.
        if (StringUtils.isNullOrEmpty(keyword)) {
            RxHttpManager.getInstance().cancel(SEARCH_TAG);
            resultList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        // Cancelling before adding means a slower query for earlier text cannot overwrite the list
        // after a newer query has started under the same tag.
        RxHttpManager.getInstance().cancel(SEARCH_TAG);
        RxHttpManager.getInstance().add(SEARCH_TAG,Observable.create(new ObservableOnSubscribe<List<Company>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Company>> emitter) throws Exception {
                // The cleaned keyword is the only input to the repository lookup; the emitter
                // sends one list and nothing more.
                List<Company> list = CompanyRepository.getInstance().listByCategory(keyword);
                emitter.onNext(list);
            }
        }).compose(Transformer.<List<Company>>switchObservableSchedulers())
                .subscribe(new Consumer<List<Company>>() {
                    @Override
                    public void accept(List<Company> list) throws Exception {
                        setDataList(list);
                    }
                    private void setDataList(List<Company> list) throws Exception {
                        // Clears before adding so the list holds only this query's matches, not
                        // those of an earlier keyword.
                        resultList.clear();
                        resultList.addAll(list);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        onSearchError(e);
                    }
                    private void onSearchError(Throwable e) throws Exception {
                        // On failure the list is emptied, so matches for an older keyword are not
                        // left showing beside the new text.
                        resultList.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected void onSearchReady() {
        searchView.setHintText("快速搜索快递公司");
        // Registered once the search view is ready; the listener reads the tapped row through the
        // adapter passed to it.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem gives null for a position outside its data, and such
                // taps are ignored.
                final Company company = (Company) adapter.getItem(position);
                if (company == null) return;

                Intent result = new Intent();
                // The caller gets both the bare number extra and the whole Company object, then
                // finish() delivers RESULT_OK with them.
                result.putExtra("number", company.getNumber());
                result.putExtra("company", company);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        });
    }

    @Override
    protected BaseQuickAdapter<Company, BaseViewHolder> createAdapter(List<Company> data) {
        final BaseQuickAdapter<Company, BaseViewHolder> adapter = new BaseQuickAdapter<Company, BaseViewHolder>(R.layout.layout_fav_company_item, data) {
            @Override
            protected void convert(BaseViewHolder helper, Company item) {
                bindItem(helper, item);
            }

            protected void bindItem(final BaseViewHolder holder, Company company) {
                // 公司LOGO与名称
                holder.setGone(R.id.img_isnew,false);
                holder.setText(R.id.tv_child_item_name, company.getName());
                // A null contact shows as an empty string rather than failing in setText.
                holder.setText(R.id.tv_child_item_phone, StringUtils.nullToEmpty(company.getContact()));

                // display logo
                final CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_express_company_logo);

                // The logo URL is loaded into the circular view with the fail options from
                // DefaultOptions, tied to the host activity's context.
                ImageLoader.load(DefaultOptions
                        .failOptions()
                        .url(company.getLogo())
                        .into(imageView)
                        .context(activity)
                        .build());
            }
        };
        return adapter;
    }
}
