/*
 * Builds the main settings screen in stages: onCreateView inflates the layout, onViewCreated looks
 * up and wires the views, and onActivityCreated starts a background count of companies. One
 * onClick dispatches on view id to open sub-fragments, activities and share flows, or to delete
 * the region cache file in the background. That deletion's subscription is registered under the
 * "clear" tag, which onDestroyView cancels. onResume rechecks notification permission each time
 * the screen returns, and the hosting context must implement BooleanCallback.
 */
package com.Dornemex.Express.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.callback.BooleanCallback;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.WelcomeActivity;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.util.ClipboardUtil;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private TextView countTextView;
    private LinearLayout footerView;

    private View rootView;
    private TextView notifyTipsTextView;
    /**
     * Set from the host context in onAttach; the footer click calls it with true.
     */
    private BooleanCallback importOrderView;
    private FragmentSettingItem notifyItemView;
    private FragmentSettingItem clearRegionCacheItem;
    private TextView copyrightTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without BooleanCallback fails immediately with a RuntimeException, so the host
        // contract is enforced before any view exists.
        if (context instanceof BooleanCallback) {
            importOrderView = (BooleanCallback) context;
        }else{
            throw new RuntimeException("you should implement ShowImportOrderView");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_setting, container, false);
        // Only inflates here; all view lookups wait for onViewCreated, which receives this wrapped
        // view.
        return wrapContentView(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // initViews must run before bindClickListeners, because notifyItemView,
        // clearRegionCacheItem, notifyTipsTextView and footerView are assigned there and used as
        // click targets afterwards.
        initViews(view);
        bindClickListeners(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // countTextView is already assigned here, because onViewCreated runs before
        // onActivityCreated.
        new CompanyCountTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        //检验通知栏权限
        if (!NotificationUtil.isNotificationEnabled()) {
            notifyTipsTextView.setVisibility(View.VISIBLE);
            notifyItemView.setRightText("未开启");
        } else {
            notifyTipsTextView.setVisibility(View.GONE);
            notifyItemView.setRightText("已开启");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels whatever was registered under "clear" by the region cache case before the views
        // go away.
        RxHttpManager.getInstance().cancel("clear");
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.fsetting_message_notify:
                addFragment(new MessageNotifyFragment(), MessageNotifyFragment.class.getSimpleName());
                break;
            case R.id.fsetting_exp_list_time_show_rule:
                addFragment(new TimeShowRuleFragment(), TimeShowRuleFragment.class.getSimpleName());
                break;
            case R.id.fsetting_operaction_preference:
                addFragment(new OperationPreferenceFragment(), OperationPreferenceFragment.class.getSimpleName());
                break;
            case R.id.fsetting_clear_xzq:
                // Emits true only when the file existed and was deleted; a missing file emits
                // false and shows no toast, and errors reach the empty error consumer.
                Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        File file = AppDataCache.getInstance().getRegionFile();
                        if (file.exists()) {
                            emitter.onNext(file.delete());
                        } else {
                            emitter.onNext(false);
                        }
                    }
                }).compose(Transformer.<Boolean>switchObservableSchedulers()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            ToastUtil.show("行政区缓存清除成功,请退出app");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
                RxHttpManager.getInstance().add("clear", disposable);
                break;
            case R.id.fsetting_secrity_and_privacy:
                addFragment(new SecurityPrivacyFragment(), SecurityPrivacyFragment.class.getSimpleName());
                break;
            case R.id.tv_share_to_friend:
                // Both share rows build the same URL; only the shareType argument differs, 1 here
                // and 3 below, and shareApp chooses its text from it.
                String content = ShareHelper.buildShareUrl(1, null, null);
                shareApp(content, 1);
                break;
            case R.id.tv_kuaidiyuan_link:
                String url = ShareHelper.buildShareUrl(1, null, null);
                shareApp(url, 3);
                break;
            case R.id.tv_open_system_notification:
                NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                break;
            case R.id.tv_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_welcome_page:
                openActivity(WelcomeActivity.class);
                break;
            case R.id.btn_protrol:
                WebPageActivity.start(activity,
                        "http://j.parcelapp.example/pub/law.html");
                break;
            case R.id.rl_suport_company:
                Intent companiesIntent = new Intent(activity, ExpressCompanyListActivity.class);
                companiesIntent.putExtras(ExpressCompanyListActivity.createContentLayout());
                startActivity(companiesIntent);
                break;
            case R.id.layout_add_dianshang_account:
                // Hands the request to the host through BooleanCallback instead of navigating from
                // this fragment.
                importOrderView.onResult(true);
                break;
        }
    }

    private void initViews(View view) {
        countTextView = view.findViewById(R.id.tv_suport_company_count);
        TextView titleTextView = view.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.tab_my_setting);
        // The tap count lives in the title view's tag: each tap parses the tag, adds one and
        // stores it back, and once the count reaches 7 every further tap copies the
        // DeviceInfo2.getUuid value to the clipboard and shows a toast.
        view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = NumberUtils.parseIntSafe(String.valueOf(v.getTag()));
                count++;
                v.setTag(count);
                if (count >= 7) {
                    ClipboardUtil.copyToClipboard(activity, DeviceInfo2.getUuid(activity));
                    ToastUtil.show("tra已复制到剪贴板");
                }
            }
        });

        // The footer comes from a separately inflated layout that is not attached to this screen's
        // hierarchy here; bindClickListeners only gives it the shared click listener.
        footerView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.listview_footer_textview_only, null)
                .findViewById(R.id.layout_add_dianshang_account);
        notifyItemView = view.findViewById(R.id.fsetting_message_notify);
        notifyTipsTextView = view.findViewById(R.id.tv_open_system_notification);
        clearRegionCacheItem = view.findViewById(R.id.fsetting_clear_xzq);
        copyrightTextView = view.findViewById(R.id.tv_copy_right);

        // The range ends in the current year, so the line reads as the version name followed by
        // 2010 through this year.
        String year = DateTimeUtils.formatTime(new Date().getTime(), "yyyy");//格式化时间戳
        copyrightTextView.setText(MessageFormat.format("{0}©2010-{1} parcelapp.example", DeviceInfo2.getVersionName(activity), year));
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.fsetting_secrity_and_privacy).setOnClickListener(this);
        notifyItemView.setOnClickListener(this);
        view.findViewById(R.id.fsetting_exp_list_time_show_rule).setOnClickListener(this);
        view.findViewById(R.id.fsetting_operaction_preference).setOnClickListener(this);
        clearRegionCacheItem.setOnClickListener(this);
        view.findViewById(R.id.tv_share_to_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_kuaidiyuan_link).setOnClickListener(this);
        view.findViewById(R.id.tv_welcome_page).setOnClickListener(this);
        view.findViewById(R.id.tv_about_us).setOnClickListener(this);
        view.findViewById(R.id.btn_protrol).setOnClickListener(this);
        view.findViewById(R.id.rl_suport_company).setOnClickListener(this);
        notifyTipsTextView.setOnClickListener(this);
        footerView.setOnClickListener(this);
    }

    /**
     * @param url       未使用
     * @param shareType 分享类型， 3--快递员APP链接；其他--本应用链接
     */
    void shareApp(String url, int shareType) {
        String title = activity.getString(R.string.operation_share);
        String shareUrl, content;
        // 3 picks the courier app's download text and link; any other value, including the 1
        // passed by the share-to-friend row, picks this app's own.
        if (shareType == 3) {
            content = "查快递，寄快递，请用包裹通.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.example.parcelcourier";
            shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.parcelcourier";
        } else {
            content = "查快递，寄快递，请用包裹通.免费下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.example.parcelapp";
            shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.parcelapp";
        }
        ShareHelper.shareWebPage(activity, shareUrl, title, content, new ShareCallback());
    }

    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    class CompanyCountTask extends AsyncTask<Void, String, Long> {
        @Override
        protected Long doInBackground(Void... voids) {
            // Counts companies off the main thread; onPostExecute then shows the number with a
            // unit suffix on the main thread.
            Long count = CompanyRepository.getInstance().countCompanies();
            return count;
        }

        @Override
        protected void onPostExecute(Long count) {
            super.onPostExecute(count);
            countTextView.setText(count + "家");
        }
    }

}
