/*
 * Shows a right-side dialog where the user picks one sort order, one courier type and at most one
 * company, and posts the choice on EventBus when it closes. Header views carry string tags that
 * buildFilterResult reads back, so the chosen sort and type leave the dialog as those tags. A type
 * click filters the company list and shows up to eight cells plus a made-up more-brands cell,
 * whose tap opens MoreExpressCompanyFragment; that fragment's pick comes back through
 * onEventChooseCom. On first build, simulated clicks and restoreSelection replay the previous
 * filter, and the initialLoad flag makes later type clicks clear the choice instead.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.event.CourierFilterEvent;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;

/**
 * @notes: 快递员筛选对话框
 */
public class CourierFilterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 小件/快递
     */
    private TextView normalExpressView;
    /**
     * 重货/物流
     */
    private TextView heavyExpressView;
    /**
     * 国际快递
     */
    private TextView internationalExpressView;
    /**
     * 收件率
     */
    private TextView acceptRateView;
    /**
     * 综合排序
     */
    private TextView comprehensiveSortView;
    /**
     * 订单数
     */
    private TextView totalOrderView;
    /**
     * 被选中的快递公司
     */
    private TextView selectedCompanyView;
    private TextView emptyTextView;
    /**
     * Data index, header not counted, of the highlighted visible cell, or -1 when none is; readers
     * add getHeaderLayoutCount before notifying the adapter.
     */
    private int selectedIndex = -1;
    /**
     * filteredCompanies holds the same objects as this list, so selected flags set on one show up
     * in the other.
     */
    private List<MoreComBean> companies = new ArrayList<>();
    /**
     * The previous filter from newInstance; it is replayed only during the first build.
     */
    private String sortWay = "";
    private String expressType = "";
    private String selectedCom = "";
    private CourierFilterAdapter adapter;
    /**
     * 筛选出来的快递公司(不包括更多品牌)
     */
    private List<MoreComBean> filteredCompanies = new ArrayList<>();
    /**
     * 是否是第一次加载快递公司
     */
    private boolean initialLoad = true;
    /**
     * 是否点击了重置按钮
     */
    private boolean resetRequested = false;
    /**
     * 选中的排序方式
     */
    private TextView selectedSortView;
    /**
     * 最后选中的快递公司类型
     */
    private TextView selectedTypeView;

    /**
     * 过滤出的快递公司
     */
    private List<MoreComBean> filterCompanies(String filterTag) {
        // Keeps, in list order, each company whose tag contains filterTag as a substring. After
        // the first load it also clears the selected flag on every company, matching or not, so no
        // highlight survives a type change.
        List<MoreComBean> filteredCompanies = new ArrayList<>();
        for (MoreComBean company : companies) {
            if (!initialLoad) {
                //如果不是第一次加载，则清洗掉之前的状态
                company.setSelected(0);
            }
            //过滤, tag 标识了快递公司是属于 小件/快递  or 重货/物流
            if (company.getTag().contains(filterTag)) {
                filteredCompanies.add(company);
            }
        }
        return filteredCompanies;
    }

    /**
     * 快递员列表的空白View,用来显示提示信息
     */
    private View createEmptyView(ViewGroup parent) {
        // initView builds this before the header, because the header's simulated type click
        // already writes to emptyTextView.
        View emptyViewRoot = LayoutInflater.from(activity).inflate(R.layout.layout_filter_courier_empty, parent, false);
        emptyTextView = emptyViewRoot.findViewById(R.id.tv_empty_text);
        return emptyViewRoot;
    }

    /**
     * 构建筛选结果
     */
    private CourierFilterEvent buildFilterResult() {
        CourierFilterEvent filterResult = new CourierFilterEvent();
        if (selectedSortView != null) {
            // Tags come from createHeaderView, so sortVal is "all", "ordertotal" or "acceptrate"
            // and filterTag is "1", "2" or "3"; a field keeps the event's default when nothing in
            // its group was picked.
            filterResult.sortVal = String.valueOf(selectedSortView.getTag());
        }
        if (selectedTypeView != null) {
            filterResult.filterTag = String.valueOf(selectedTypeView.getTag());
        }
        //选中的快递公司
        Object companyTagValue = selectedCompanyView.getTag();
        if (companyTagValue instanceof MoreComBean) {
            MoreComBean company = (MoreComBean) companyTagValue;
            //公司code,唯一标识
            filterResult.filterComs = company.getKuaidiCom();
        }
        return filterResult;
    }

    /**
     * 收件率  综合排序  订单数...
     */
    private View createHeaderView(ViewGroup parent) {
        // Ends by running applyInitialSelection, which clicks these views, so the adapter and
        // empty view must already exist when this is called.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_courier_filter, parent, false);
        internationalExpressView = headerView.findViewById(R.id.tv_internation_express);
        normalExpressView = headerView.findViewById(R.id.tv_normal_express);
        heavyExpressView = headerView.findViewById(R.id.tv_heavy_express);
        acceptRateView = headerView.findViewById(R.id.tv_sort_by_acceptrate);
        comprehensiveSortView = headerView.findViewById(R.id.tv_comprehensive_sort);
        totalOrderView = headerView.findViewById(R.id.tv_sort_by_total_order);
        selectedCompanyView = headerView.findViewById(R.id.tv_express_selected);
        //监听
        internationalExpressView.setOnClickListener(this);
        normalExpressView.setOnClickListener(this);
        heavyExpressView.setOnClickListener(this);
        acceptRateView.setOnClickListener(this);
        comprehensiveSortView.setOnClickListener(this);
        totalOrderView.setOnClickListener(this);
        //赋值
        totalOrderView.setText("订单数");
        // These tags are what the filter event carries and what applyInitialSelection compares
        // sortWay and expressType against.
        totalOrderView.setTag("ordertotal");
        acceptRateView.setText("收件率");
        acceptRateView.setTag("acceptrate");
        comprehensiveSortView.setText("综合排序");
        comprehensiveSortView.setTag("all");
        heavyExpressView.setText("重货/物流");
        heavyExpressView.setTag("2");
        normalExpressView.setText("小件/快递");
        normalExpressView.setTag("1");
        internationalExpressView.setText("国际快递");
        internationalExpressView.setTag("3");

        //初始选中筛选项
        applyInitialSelection();
        return headerView;
    }

    /**
     * 重置按钮点击后的结果
     */
    private CourierFilterEvent createResetResult() {
        // Nothing is set, so no sort, type or company is carried after a reset.
        return new CourierFilterEvent();
    }

    /**
     * 根据之前的筛选条件恢复选中项
     */
    private void restoreSelection(List<MoreComBean> companies) {
        //轮询查看选中的
        for (int index = 0; index < companies.size(); index++) {
            // Runs only on the first build. A company matches when its code equals selectedCom
            // ignoring case and its tag contains expressType. If several entries match, each is
            // flagged and the header ends up naming the last one.
            MoreComBean company = companies.get(index);
            if (company.getKuaidiCom().equalsIgnoreCase(selectedCom) && company.getTag().contains(expressType)) {
                //上次筛选出来的
                company.setSelected(1);
                //更新已选中的快递公司
                showSelectedCompany(company);
                // Indices 0 to 7 are the cells shown when the list is cut to 8, and all nine are
                // shown when there are at most nine. A hidden match appears only in the header
                // text, and selectedIndex stays -1.
                if (index < 8 || companies.size() <= 9) {
                    //只有前8个是可见的,其他的是在更多品牌中选择的,而更多品牌中选中的结果以header的形式显示
                    //在改变选中状态的时候会使用到这个变量"selectedIndex"
                    selectedIndex = index;
                }
            } else {
                company.setSelected(0);
            }
        }
    }

    /**
     * @param sortWay 排序方式
     * @return 筛选对话框
     */
    public static CourierFilterDialogFragment newInstance(List<MoreComBean> companies, String sortWay, String expressType, String selectedCom) {
        // The list goes in as a parcelable ArrayList, so the caller must pass an ArrayList or the
        // cast throws.
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<MoreComBean>) companies);
        args.putString("sortway", sortWay);
        args.putString("expressType", expressType);
        args.putString("selectedCom", selectedCom);
        CourierFilterDialogFragment fragment = new CourierFilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 点击列表项执行的操作
     */
    private void onCompanySelected(MoreComBean item, int position) {
        // Three cases: nothing highlighted, so mark this cell; the highlighted cell tapped again,
        // so unmark it and clear the header; another cell highlighted, so move the mark. With one
        // header, data index 2 is refreshed at adapter position 3.
        if (selectedIndex == -1) {
            selectedIndex = position;
            item.setSelected(1);
            showSelectedCompany(item);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else if (selectedIndex == position) {
            item.setSelected(0);
            selectedIndex = -1;
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            //清空已选中的快递公司
            showSelectedCompany(null);
        } else {
            //拿到之前选中的item
            MoreComBean lastSelectItem = adapter.getItem(selectedIndex);
            // getItem gives null when the old index is outside the current data, so the old cell
            // is unflagged only when present.
            if (lastSelectItem != null) {
                lastSelectItem.setSelected(0);
            }
            adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
            //设置本次选中的
            item.setSelected(1);
            selectedIndex = position;
            adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
            showSelectedCompany(item);
        }
    }

    /**
     * 模拟点击，让筛选项打开的想上一次那样
     */
    private void applyInitialSelection() {
        // 点击相应的view会筛选出对应的快递公司
        if ("all".equals(sortWay)) {
            // 综合排序
            comprehensiveSortView.performClick();
        } else if ("ordertotal".equals(sortWay)) {
            // 订单总量
            totalOrderView.performClick();
        } else if ("acceptrate".equals(sortWay)) {
            // 收件率
            acceptRateView.performClick();
        }
        // Sort and type are replayed on their own through performClick, so onClick runs as for a
        // tap; since initialLoad is still true, the type click also calls restoreSelection.
        if ("1".equals(expressType)) {
            // 普件快递
            normalExpressView.performClick();
        } else if ("2".equals(expressType)) {
            // 重货物流
            heavyExpressView.performClick();
        } else if ("3".equals(expressType)) {
            // 国际快递
            internationalExpressView.performClick();
        }
        // Cleared only after both replays, so from now on type clicks drop the company choice and
        // skip restoreSelection.
        initialLoad = false;
    }

    private void clearSelection() {
        // Used before marking a company from the more-brands list, so at most one visible cell
        // stays highlighted.
        if (selectedIndex != -1) {
            MoreComBean item = adapter.getItem(selectedIndex);
            if (item != null) {
                //更新选中状态
                item.setSelected(0);
            }
            adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
            selectedIndex = -1;
        }
        //清空已选中的快递公司
        showSelectedCompany(null);
    }

    /**
     * 快递公司类型选中与重置
     */
    private void updateTypeSelection(View view) {
        // First pick marks the view and a different view moves the mark. Tapping the marked view
        // does nothing, so a type, like a sort in updateSortSelection, can be replaced but never
        // cleared.
        if (selectedTypeView == null) {
            view.setSelected(true);
            selectedTypeView = (TextView) view;
        } else if (selectedTypeView.getId() != view.getId()) {
            selectedTypeView.setSelected(false);
            view.setSelected(true);
            selectedTypeView = (TextView) view;
        }
    }

    /**
     * 排序方式选中与重置
     */
    private void updateSortSelection(View view) {
        if (selectedSortView == null) {
            view.setSelected(true);
            selectedSortView = (TextView) view;
        } else if (selectedSortView.getId() != view.getId()) {
            selectedSortView.setSelected(false);
            view.setSelected(true);
            selectedSortView = (TextView) view;
        }
    }

    /**
     * 显示选中的快递公司名称
     */
    private void showSelectedCompany(MoreComBean selectedCompany) {
        // Text and tag change together so the label and the value that buildFilterResult and the
        // more-brands launch read stay in step.
        if (selectedCompany != null) {
            selectedCompanyView.setText(selectedCompany.getName());
            selectedCompanyView.setTag(selectedCompany);
        } else {
            selectedCompanyView.setText(null);
            selectedCompanyView.setTag(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courier_filter;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Arguments are read first because createHeaderView, called below, replays sortWay and
        // expressType and filters companies.
        if (getArguments() != null) {
            companies = getArguments().getParcelableArrayList("list");
            sortWay = getArguments().getString("sortway", "");
            expressType = getArguments().getString("expressType", "");
            selectedCom = getArguments().getString("selectedCom", "");
        }
        // With no sort given, "all" makes the comprehensive sort view selected on open.
        if (StringUtils.isEmpty(sortWay)) {
            sortWay = "all";
        }

        //重置
        TextView resetButton = view.findViewById(R.id.tv_reset_filter_conditions);
        //确定
        TextView sureButton = view.findViewById(R.id.tv_sure_filter_conditions);
        //快递员列表
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        //快递员列表的布局管理器
        rv_list.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    return;
                }
                int newItemPosition = itemPosition - 1;//去除顶部头部
                int column = DensityUtils.dp2px(16.0F);
                // Spreads a 16 dp gutter so each cell loses the same width and gaps sit only
                // between columns. With column = 48 px, column 0 gets left 0 and right 32, column
                // 1 gets 16 and 16, and column 2 gets 32 and 0, so each inner gap is 48 px and the
                // outer edges get none.
                outRect.left = newItemPosition % 3 * column / 3;
                outRect.right = column - (newItemPosition % 3 + 1) * column / 3;
            }
        });
        adapter = new CourierFilterAdapter(new ArrayList<>());
        //填充列表空白View
        adapter.setEmptyView(createEmptyView((ViewGroup) rv_list.getParent()));
        //填充列表顶部View
        adapter.addHeaderView(createHeaderView((ViewGroup) rv_list.getParent()));
        // The header stays visible with the empty view, so sort and type stay reachable when no
        // company matches.
        adapter.isUseEmpty(true);
        adapter.setHeaderAndEmpty(true);
        //如果没有选中快递类型,则提示内容
        if (StringUtils.isEmpty(expressType)) {
            // Only when no type was replayed; otherwise the type click already set the no-brand
            // message.
            emptyTextView.setText("请选择快递类型");
        }
        rv_list.setAdapter(adapter);
        //事件
        resetButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        rv_list.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The more-brands cell is found by its name; every other cell goes to
                // onCompanySelected.
                MoreComBean selectedCompany = (MoreComBean) adapter.getItem(position);
                if (selectedCompany == null) {
                    return;
                }
                //是 更多品牌
                if ("更多品牌".equalsIgnoreCase(selectedCompany.getName())) {
                    MoreExpressCompanyFragment fragmeont;
                    String selectedComCode = null;
                    String selectedExpressType = null;
                    // The current pick, if any, is passed on so the full list can mark it; the tag
                    // sent is the company's own tag, not the type tag.
                    Object tagValue = selectedCompanyView.getTag();
                    if (tagValue instanceof MoreComBean) {
                        MoreComBean selectedComBean = (MoreComBean) tagValue;
                        selectedComCode = selectedComBean.getKuaidiCom();
                        selectedExpressType = selectedComBean.getTag();
                    }
                    // This is the whole filtered list, the eight visible companies included.
                    fragmeont = MoreExpressCompanyFragment.newInstance(filteredCompanies, selectedComCode, selectedExpressType);
                    fragmeont.show(getChildFragmentManager(), MoreExpressCompanyFragment.class.getSimpleName());
                } else {
                    onCompanySelected(selectedCompany, position);
                }
            }
        });
        // Lets onEventChooseCom receive the company posted by MoreExpressCompanyFragment; undone
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        //设置弹出动画
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
        }

    }

    @Override
    public void updateDialogLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int fixedWidth = DensityUtils.dp2px(302.0F);
        // Width is 302 dp capped at the screen width, height is full screen, and the window sits
        // at the right edge.
        int targetWidth = fixedWidth > dm.widthPixels ? dm.widthPixels : fixedWidth;
        getDialog().getWindow().setLayout(targetWidth, dm.heightPixels);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.RIGHT | Gravity.END;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 综合排序、收件率、订单数
            case R.id.tv_comprehensive_sort:
            case R.id.tv_sort_by_acceptrate:
            case R.id.tv_sort_by_total_order:
                // Only the highlight changes; the chosen sort is read from selectedSortView when
                // the dialog closes.
                updateSortSelection(v);
                break;

            //重货/物流 小件/快递  国际快递
            case R.id.tv_heavy_express:
            case R.id.tv_internation_express:
            case R.id.tv_normal_express:
                //1 修改选中项,  2 列表过滤
                updateTypeSelection(v);
                // After the first build a type change drops the company choice; cells are not
                // refreshed one by one because setNewData below replaces them.
                if (!initialLoad) {
                    //如果不是第一次加载需要清洗掉选中的项
                    selectedIndex = -1;
                    showSelectedCompany(null);
                }
                //获取当前筛选出来的快递公司
                filteredCompanies = filterCompanies(String.valueOf(v.getTag()));
                // On the first build the previous company is marked again inside the filtered list
                // before it reaches the adapter.
                if (initialLoad) {
                    restoreSelection(filteredCompanies);
                }
                // More than nine matches give the first eight plus a more-brands cell, so 12
                // matches show 9 cells in three rows; nine or fewer are shown as they are, so the
                // grid never has more than nine cells.
                if (filteredCompanies.size() > 9) {
                    //如果过滤后的筛选项大于9个,则前8个直接显示,最后一个为更多品牌,展示完整列表
                    List<MoreComBean> list8 = new ArrayList<>(filteredCompanies.subList(0, 8));
                    MoreComBean moreBrand = new MoreComBean();
                    moreBrand.setTag("-1");
                    moreBrand.setName("更多品牌");
                    list8.add(moreBrand);
                    adapter.isUseEmpty(true);
                    adapter.setNewData(list8);
                } else {
                    //筛选项不超过9个,直接显示
                    adapter.isUseEmpty(true);
                    adapter.setNewData(filteredCompanies);
                }
                // Set after filtering so the empty view, when shown, says no brand of the chosen
                // type is nearby.
                emptyTextView.setText("附近暂无该类型对应的快递品牌");
                break;

            //重置
            case R.id.tv_reset_filter_conditions:
                // onDismiss reads this flag and posts the empty event instead of the current
                // choices.
                resetRequested = true;
                dismissAllowingStateLoss();
                break;
            //确定
            case R.id.tv_sure_filter_conditions:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭时反馈筛选结果
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //重置发送空的筛选条件,确定发送当前的排序、快递类型和快递公司
        if (resetRequested) {
            CourierFilterEvent resetEvent = createResetResult();
            EventBus.getDefault().post(resetEvent);
        } else {
            // Any close other than reset, the confirm button included, posts the current sort,
            // type and company.
            CourierFilterEvent okEvent = buildFilterResult();
            EventBus.getDefault().post(okEvent);
        }
    }

    @Subscribe
    public void onEventChooseCom(MoreComBean selectCom) {
        //先清除选中的项
        clearSelection();
        //去匹配对应的项，并设置颜色
        List<MoreComBean> data = adapter.getData();
        // Searches only the grid's cells, matching code and tag ignoring case. A company found
        // there becomes selectedIndex; one from beyond the first eight leaves selectedIndex at -1
        // and shows only in the header.
        for (int i = 0; i < data.size(); i++) {
            MoreComBean moreComBean = data.get(i);
            if (selectCom.getKuaidiCom().equalsIgnoreCase(moreComBean.getKuaidiCom())
                    && selectCom.getTag().equalsIgnoreCase(moreComBean.getTag())) {
                selectedIndex = i;
                selectCom.setSelected(1);
                // The received object replaces the cell, so later unflagging through
                // adapter.getItem acts on the object flagged here.
                data.set(selectedIndex, selectCom);
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + selectedIndex);
                break;
            }
        }
        //将选中的项,显示出来
        showSelectedCompany(selectCom);
    }
}
