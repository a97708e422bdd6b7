/*
 * Drives the sign-in and points screen: a seven-day check-in strip, the user's usable points, a
 * daily-missions list and two animated rule links. setupViews creates MallPointPresenter, which
 * registers itself through setPresenter, then finds and tags the sign views, wires clicks, builds
 * the mission adapter and last schedules a delayed refresh. That refresh asks the presenter for
 * sign days and missions, and the presenter answers through showSign, showDatePoints,
 * showUseablePoints, showMissionLayout and showSignResultDialog. Days one to six live in signViews
 * at indices 0 to 5, while day seven is the separate signSeventhLayout, so the day-indexed methods
 * treat index 6 or day 7 specially.
 */
package com.Dornemex.Express.module.mall.point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.mall.detail.widget.MySignView;
import com.Dornemex.Express.module.mall.dialog.SignRuleDialog;
import com.Dornemex.Express.module.mall.dialog.SigningDialog;
import com.Dornemex.Express.module.mall.point.adapter.MallPointAdapter;
import com.Dornemex.Express.module.mall.point.adapter.TaskDetailListener;
import com.Dornemex.Express.module.mall.point.presenter.MallPointPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.MallCenterWebPageActivity;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.heytap.mcssdk.utils.LogUtil;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.module.mall.point.contract.MallPointContract;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class MallPointFragment extends TitleBaseFragment implements MallPointContract.View {

    private MallPointAdapter adapter;

    private TextView signSeventhText, signSeventhScore, signRuleText, pointRuleText;
    private RecyclerView recyclerView;
    /**
     * Holds days one to six only; day seven is signSeventhLayout with its own text and score
     * views.
     */
    private MySignView[] signViews;
    private RelativeLayout signSeventhLayout;
    private TextView pointUsableText;
    private LinearLayout missionsLayout;

    /**
     * One tracking id per day: indices 0 to 5 match the tags set on signViews, and index 6 is used
     * for the seventh-day layout.
     */
    private String[] signEventIds = {"c_sign_in_day1", "c_sign_in_day2", "c_sign_in_day3", "c_sign_in_day4",
            "c_sign_in_day5", "c_sign_in_day6", "c_sign_in_day7"
    };

    private MallPointContract.Presenter presenter;

    /**
     * Backs the mission adapter; showMissionLayout(List) refills it in place, so it must stay the
     * same list the adapter was built with.
     */
    private List<MissionBean> missions;

    /**
     * Built in setupViews for the current view so the animation starts only once per view. It is
     * cancelled and cleared in onDestroyView and onDestroy.
     */
    private AnimatorSet animatorSet = null;

    @Override
    public void showSignResultDialog(SigninBean bean) {
        if (bean == null) {
            return;
        }
        // When the dialog closes, TuiaLauncher.launchFirst is started from the host activity.
        SigningDialog signingDialog = SigningDialog.newInstance(true, bean.getDays(), bean.getCredits());
        signingDialog.setDismissListener(
                new SigningDialog.SigningCallback() {
                    @Override
                    public void onDismissed() {
                        TuiaLauncher.launchFirst(activity);
                    }
                }
        );
        signingDialog.show(
                activity.getSupportFragmentManager(),
                SigningDialog.class.getSimpleName());
    }

    @Override
    public void showSign(int day, boolean canQiandao) {
        // Marks the first day slots as signed, with white text on bg_sign and no longer clickable.
        // For example day = 3 fills signViews[0] to signViews[2]; day = 7 also reaches i = 6,
        // which styles the seventh-day layout instead of an array slot.
        for (int i = 0; i < day; i++) {
            if (i == 6) {
                signSeventhLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_sign));
                signSeventhText.setTextColor(AppContext.getColor(R.color.white));
                signSeventhScore.setTextColor(AppContext.getColor(R.color.white));
                signSeventhLayout.setClickable(false);
            } else {
                signViews[i].setSign_bg(R.drawable.bg_sign);
                signViews[i].setSign_score_color(AppContext.getColor(R.color.white));
                signViews[i].setSign_day_color(AppContext.getColor(R.color.white));
                signViews[i].setClickable(false);
            }
        }
        if (day < 7) {
            if (!canQiandao) {
                if (day == 6) {
                    signSeventhLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_un_sign));
                    signSeventhText.setTextColor(AppContext.getColor(R.color.orange_D28532));
                    signSeventhScore.setTextColor(AppContext.getColor(R.color.orange_C36900));
                    signSeventhLayout.setClickable(true);
                } else {
                    signViews[day].setSign_bg(R.drawable.bg_un_sign);
                    signViews[day].setSign_score_color(AppContext.getColor(R.color.orange_C36900));
                    signViews[day].setSign_day_color(AppContext.getColor(R.color.orange_D28532));
                    signViews[day].setClickable(true);
                }
                presenter.signIn();
            }
        }
    }

    @Override
    public void showMissionLayout(List<MissionBean> missionBeans) {
        missions.clear();
        missions.addAll(missionBeans);
        adapter.notifyDataSetChanged();
    }

    public void scheduleRefresh() {
        // Waits 300ms before asking the presenter for sign days and missions; the disposable is
        // added to RxHttpManager under className, the same key given to the presenter.
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //刷新积分
                        presenter.getSignDays();
                        presenter.getMissions();
                    }
                });
        RxHttpManager.getInstance().add(className, disposable);
    }

    @Override
    public void setPresenter(MallPointContract.Presenter addressPresenter) {
        this.presenter = addressPresenter;
    }

    @Override
    public void showDatePoints(List<SigninBean.DatePointBean> datePoints) {
        //签到天数，积分
        if (datePoints != null && !datePoints.isEmpty()) {
            // The first six point values go to the day views and the seventh to the seventh-day
            // score, each followed by 积分; a null or empty list leaves the labels unchanged.
            for (int i = 0; i < 6; i++) {
                signViews[i].setSign_score(MessageFormat.format("{0}积分", datePoints.get(i).getValue()));
            }
            signSeventhScore.setText(MessageFormat.format("{0}积分", datePoints.get(6).getValue()));
        }
    }

    public void bindSignClicks() {
        for (int i = 0; i < 6; i++) {
            signViews[i].setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The view's tag (0 to 5, set in setupViews) picks the matching tracking id;
                    // each day view, the seventh included, signs in through the same presenter
                    // call.
                    EventTracker.track(signEventIds[(int) view.getTag()]);
                    presenter.signIn();
                }
            });
        }

        signSeventhLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                EventTracker.track(signEventIds[6]);
                presenter.signIn();
            }
        });
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    public void onServerError() {
        showServerErrorView();
    }

    /**
     * Nothing to list: the missions block is hidden.
     */
    @Override
    public void showEmptyView() {
        showMissionLayout(false);
    }

    @Override
    public void updateSign(int day) {
        // day is one-based here: 7 means the seventh-day layout and any other value maps to
        // signViews[day - 1], so day = 3 styles signViews[2].
        if (day == 7) {
            //点击的是最后一个，特殊处理
            signSeventhLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_sign));
            signSeventhText.setTextColor(AppContext.getColor(R.color.white));
            signSeventhScore.setTextColor(AppContext.getColor(R.color.white));
            signSeventhLayout.setClickable(false);
        } else {
            signViews[day - 1].setSign_bg(R.drawable.bg_sign);
            signViews[day - 1].setSign_score_color(AppContext.getColor(R.color.white));
            signViews[day - 1].setSign_day_color(AppContext.getColor(R.color.white));
            signViews[day - 1].setClickable(false);
        }
    }

    @Override
    public void showToast(String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    @Override
    public void setErrView(int statusCode, String code, String message) {
        showErrorView(statusCode, code, message);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void setupViews(View contentView) {
        // the presenter registers itself through setPresenter
        new MallPointPresenter(this, className);

        // The title bar grows by the status-bar height and its content is padded down by the same
        // amount, keeping the title row below the status bar.
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            layoutParams.height = layoutParams.height + DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar()
                    .setTitleColor(AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }

        signRuleText = (TextView) contentView.findViewById(R.id.tv_sign_rule);
        pointRuleText = (TextView) contentView.findViewById(R.id.tv_point_rule);


        //动画
        float translationY = signRuleText.getTranslationY();
        // Both rule texts bob vertically: each animator moves from the current offset up 20px,
        // then down to 20px below, and with REVERSE repeat plays back again without end. The set
        // gives each animator a 3000ms duration and starts them together.
        if (animatorSet == null) {
            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(
                    signRuleText, "translationY",
                    translationY,
                    translationY - 20,
                    translationY + 20);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);


            float translationY1 = signRuleText.getTranslationY();
            ValueAnimator valueAnimator2 = ObjectAnimator.ofFloat(
                    pointRuleText, "translationY",
                    translationY1,
                    translationY1 - 20,
                    translationY1 + 20);
            valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator2.setRepeatMode(ValueAnimator.REVERSE);


            animatorSet = new AnimatorSet();
            animatorSet.play(valueAnimator).with(valueAnimator2);
            animatorSet.setDuration(3000);
            //开始执行动画
            animatorSet.start();
        }

        loadingLayout = (LoadingLayout) contentView.findViewById(R.id.loading);

        missionsLayout = (LinearLayout) contentView.findViewById(R.id.ll_missions);
        pointUsableText = (TextView) contentView.findViewById(R.id.tv_point_useable);

        // Six slots only; the tags 0 to 5 set below are read back in bindSignClicks to choose the
        // tracking id.
        signViews = new MySignView[6];
        signViews[0] = (MySignView) contentView.findViewById(R.id.mall_sign_1);
        signViews[1] = (MySignView) contentView.findViewById(R.id.mall_sign_2);
        signViews[2] = (MySignView) contentView.findViewById(R.id.mall_sign_3);
        signViews[3] = (MySignView) contentView.findViewById(R.id.mall_sign_4);
        signViews[4] = (MySignView) contentView.findViewById(R.id.mall_sign_5);
        signViews[5] = (MySignView) contentView.findViewById(R.id.mall_sign_6);
        signViews[0].setTag(0);
        signViews[1].setTag(1);
        signViews[2].setTag(2);
        signViews[3].setTag(3);
        signViews[4].setTag(4);
        signViews[5].setTag(5);

        signSeventhLayout = (RelativeLayout) contentView.findViewById(R.id.mall_sign_7);
        signSeventhText = (TextView) contentView.findViewById(R.id.tv_sign_7);
        signSeventhScore = (TextView) contentView.findViewById(R.id.tv_sign_7_score);

        // Clicks are bound only after all seven day views are found, since bindSignClicks uses
        // both signViews and signSeventhLayout.
        bindSignClicks();

        //每日任务
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // missions must exist before the adapter and before scheduleRefresh, because presenter
        // callbacks refill this same list.
        missions = new ArrayList<>();
        adapter = new MallPointAdapter(missions);
        // A row's detail link opens the rule dialog for that mission's text, while the sign-rule
        // link below opens the same dialog with null.
        adapter.setDetailListener(new TaskDetailListener() {
            @Override
            public void onDetailClick(String mission) {
                SignRuleDialog ruleDialog = SignRuleDialog.newInstance(mission);
                ruleDialog.show(activity.getSupportFragmentManager(), SignRuleDialog.class.getSimpleName());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MissionBean missionBean = (MissionBean) adapter.getItem(position);
                // Only taps on the operation button of a row start the mission; the presenter
                // receives both the bean and its position.
                if (view.getId() == R.id.tv_item_operaction) {
                    presenter.doMission(missionBean, position);
                }
            }
        });

        contentView.findViewById(R.id.tv_sign_rule).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                EventTracker.track("c_sign_rule");
                SignRuleDialog ruleDialog = SignRuleDialog.newInstance(null);
                ruleDialog.show(activity.getSupportFragmentManager(), SignRuleDialog.class.getSimpleName());
            }
        });

        contentView.findViewById(R.id.tv_point_rule).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                EventTracker.track("c_score_rule");
                MallCenterWebPageActivity.start(activity, "https://m.app-host.example/app/frame/pointRule.jsp", "");
            }
        });

        // Runs last, after presenter, views and adapter all exist, so the delayed callbacks find
        // everything set up.
        scheduleRefresh();
    }

    /**
     * Used only for the startup log in onResume: startTime is taken in onCreate and endTime on
     * each resume.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        startTime = new Date().getTime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelled and cleared here so that when the view is recreated, setupViews sees null and
        // builds a fresh set for the new text views.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup in case the set still exists; after onDestroyView has run this finds
        // null and does nothing.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void onResume() {
        endTime = new Date().getTime();
        // The logged time is milliseconds since onCreate, so later resumes report the whole time
        // since creation, not a new startup.
        LogUtil.e("MallPointFragment", "启动时长:  " + (endTime - startTime));
        super.onResume();
    }

    @Override
    public void showMissionLayout(boolean hasData) {
        // Only toggles visibility; the list contents stay as they are.
        if (hasData) {
            missionsLayout.setVisibility(View.VISIBLE);
        } else {
            missionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUseablePoints(String point) {
        // Empty or missing points show as 0 rather than a blank.
        if (StringUtils.isEmpty(point)) {
            point = "0";
        }
        String text = MessageFormat.format("我的积分\n{0}", point);
        SpannableStringBuilder spannableStringBuilder = SpanUtils.createColoredText(text, point, AppContext.getColor(R.color.red_fa0000));
        // The enlarged span starts at 5 because the prefix before the number is four characters
        // plus the newline; with point = 120 it covers characters 5 to 8 and sets them to 27dp,
        // the true flag meaning dip units.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(27, true), 5, 5 + point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pointUsableText.setText(spannableStringBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_point;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "签到有礼";
    }


}
