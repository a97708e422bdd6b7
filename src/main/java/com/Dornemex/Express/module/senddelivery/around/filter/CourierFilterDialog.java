/*
 * Side filter panel where the user picks a sort order, an express type and optionally one company;
 * the choice goes back through EventBus as a TextTripleBean when the panel closes. setupViews
 * reads the arguments packed by newInstance, builds a three-column grid under a header of type and
 * sort buttons, and replays the passed-in choice by clicking those buttons while firstLoad is
 * true. A type click refills the grid from the shared company beans, whose selected flags are
 * changed in place. Companies beyond the nine grid cells are picked in MoreExpressComDialog, whose
 * posted bean arrives in onEventChooseCom.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.model.TextTripleBean;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 筛选快递公司弹窗
 */
public class CourierFilterDialog extends CommonDialogFragment implements View.OnClickListener {

    private TextView internationalExpressView;//国际快递
    private TextView normalExpressView;//小件快递
    private TextView heavyExpressView;//重货物流
    private TextView selectedComView;//已选择快递公司
    private TextView acceptRateView;//收件率
    private TextView comprehensiveSortView;//综合排序
    private TextView totalOrderView;//订单数
    private CourierFilterAdapter courierAdapter;

    /**
     * Views of the sort and type groups currently selected; their tags become the first two fields
     * of the result, and null leaves that field unassigned.
     */
    private TextView selectedSortView;//选中的排序方式
    private TextView selectedTypeView;//选中的快递类型

    private TextView emptyTextView;

    /**
     * Index into the adapter data, without header rows, of the selected cell; -1 when nothing is
     * selected or the chosen company sits behind the more entry.
     */
    private int selectedIndex = -1;//当前选中位置

    /**
     * Holds the beans passed in; filterByType and restoreSelection change their selected flags
     * directly.
     */
    private List<MoreComBean> companies = new ArrayList<>();//所有快递公司
    private String sortWay = "";//选中的排序方式
    private String expressType = "";//选中的快递类型
    /**
     * sortWay, expressType and selectedCom only describe the initial choice used by
     * applyInitialSelection and restoreSelection; later choices live in the selected views and in
     * selectedComView's tag.
     */
    private String selectedCom = "";//选中的快递公司

    /**
     * Also handed to MoreExpressComDialog, so that dialog lists every company of the type,
     * including those hidden behind the more entry.
     */
    private List<MoreComBean> filteredCompanies = new ArrayList<>();//当前打开弹窗后，用于展示的（当前快递类型下的所有快递公司）；

    /**
     * applyInitialSelection clears it after replaying the clicks, so every later type click drops
     * the company choice.
     */
    private boolean firstLoad = true;//第一次加载数据不能直接处理为未选中，应根据传递过来的默认值进行选中
    /**
     * Set by the reset button so onDismiss posts an empty result instead of the current choice.
     */
    private boolean resetRequested = false;

    public CourierFilterDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register at the end of setupViews, so no MoreComBean event reaches a
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static CourierFilterDialog newInstance(List<MoreComBean> companies, String sortWay, String expressType, String selectedCom) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) companies);
        bundle.putString("sortway", sortWay);
        bundle.putString("expressType", expressType);
        bundle.putString("selectedCom", selectedCom);
        CourierFilterDialog dialog = new CourierFilterDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_courier_filter;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments the field defaults stay: an empty company list and empty strings.
            companies = getArguments().getParcelableArrayList("list");
            sortWay = getArguments().getString("sortway", "");
            expressType = getArguments().getString("expressType", "");
            selectedCom = getArguments().getString("selectedCom", "");
        }
        // An empty sort falls back to comprehensive sort, so a missing value still selects that
        // button; an empty type selects no type button and leaves the grid empty.
        if (StringUtils.isNullOrEmpty(sortWay)) {
            sortWay = FilterConstants.ALL_SORT;
        }

        TextView resetView = view.findViewById(R.id.tv_reset_filter_conditions);
        TextView confirmView = view.findViewById(R.id.tv_sure_filter_conditions);
        RecyclerView courierList = view.findViewById(R.id.rv_list);
        courierList.setLayoutManager(new GridLayoutManager(activity, 3));

        // Adapter position 0 is the header and gets no offset; item positions are shifted down by
        // one to find the column.
        courierList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    return;
                }

                int spanCount = 3;
                // 去掉头部后的位置
                itemPosition -= 1;

                // The 16dp gap S is split so every column gives up the same width: column c gets
                // left S*c/3 and right S-(c+1)*S/3. With S = 48px, column 0 gets 0 and 32, column
                // 1 gets 16 and 16, column 2 gets 32 and 0, leaving 48px between neighbours and
                // none at the outer edges.
                int space = DensityUtils.dp2px(16f);
                int column = itemPosition % spanCount;
                outRect.left = space * column / spanCount;
                outRect.right = space - (column + 1) * space / spanCount;
            }
        });

        // The empty view must be created before the header: building the header runs
        // applyInitialSelection, whose replayed type click writes emptyTextView and calls
        // setNewData on this adapter.
        courierAdapter = new CourierFilterAdapter(new ArrayList<MoreComBean>());
        courierAdapter.setEmptyView(createEmptyView((ViewGroup) courierList.getParent()));
        courierAdapter.addHeaderView(createHeaderView((ViewGroup) courierList.getParent()));
        // Header and empty view are shown together, so the type buttons stay reachable while no
        // company is listed.
        courierAdapter.isUseEmpty(true);
        courierAdapter.setHeaderAndEmpty(true);
        // With no type passed in, no type click was replayed, so the grid is empty and this hint
        // asks the user to choose a type.
        if (StringUtils.isNullOrEmpty(expressType)) {
            emptyTextView.setText("请选择快递类型");
        }
        courierList.setAdapter(courierAdapter);

        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // selectItem keeps position as a data index and adds getHeaderLayoutCount() whenever it
        // notifies a cell.
        courierList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MoreComBean moreComBean = (MoreComBean) adapter.getItem(position);
                if (moreComBean == null) {
                    return;
                }

                // The synthetic more entry is recognised by its name. It opens the full list with
                // every company of the type, plus the code and tag of the current choice taken
                // from selectedComView's tag, so a choice hidden behind the more entry is still
                // marked there.
                if ("更多品牌".equalsIgnoreCase(moreComBean.getName())) {
                    Object tag = selectedComView.getTag();
                    String ownerCom = null;

                    String tagType = null;
                    if (tag instanceof MoreComBean) {
                        ownerCom = ((MoreComBean) tag).getKuaidiCom();
                        tagType = ((MoreComBean) tag).getTag();
                    }

                    CommonDialogFragment dialog = MoreExpressComDialog.newInstance(filteredCompanies, ownerCom, tagType);
                    dialog.show(getChildFragmentManager(), MoreExpressComDialog.class.getSimpleName());
                    return;
                }

                selectItem(moreComBean, position);
            }
        });

        // Registered last, once the grid and header exist, so an incoming MoreComBean can update
        // them.
        EventBus.getDefault().register(this);
    }


    private View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_filter_courier_empty, parent, false);
        emptyTextView = view.findViewById(R.id.tv_empty_text);

        return view;
    }

    /**
     * Each header button carries its filter value as its view tag; filterByType and buildResult
     * read the value from the tag, not from the text.
     */
    private View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.header_courier_filter, parent, false);
        internationalExpressView = view.findViewById(R.id.tv_internation_express);
        normalExpressView = view.findViewById(R.id.tv_normal_express);
        heavyExpressView = view.findViewById(R.id.tv_heavy_express);
        acceptRateView = view.findViewById(R.id.tv_sort_by_acceptrate);
        comprehensiveSortView = view.findViewById(R.id.tv_comprehensive_sort);
        totalOrderView = view.findViewById(R.id.tv_sort_by_total_order);
        selectedComView = view.findViewById(R.id.tv_express_selected);

        internationalExpressView.setOnClickListener(this);
        normalExpressView.setOnClickListener(this);
        heavyExpressView.setOnClickListener(this);
        acceptRateView.setOnClickListener(this);
        comprehensiveSortView.setOnClickListener(this);
        totalOrderView.setOnClickListener(this);

        totalOrderView.setText("订单数");
        totalOrderView.setTag(FilterConstants.ORDER_TOTAL_SORT);

        acceptRateView.setText("收件率");
        acceptRateView.setTag(FilterConstants.ACCEPT_RATE_SORT);

        comprehensiveSortView.setText("综合排序");
        comprehensiveSortView.setTag(FilterConstants.ALL_SORT);

        heavyExpressView.setText("重货/物流");
        heavyExpressView.setTag(FilterConstants.HEAVY_TYPE);

        normalExpressView.setText("小件/快递");
        normalExpressView.setTag(FilterConstants.NORMAL_TYPE);

        internationalExpressView.setText("国际快递");
        internationalExpressView.setTag(FilterConstants.INTERNATIONAL_TYPE);

        // Called before the header is returned, once every header view and selectedComView is
        // bound, because the replayed clicks use them.
        applyInitialSelection();
        return view;
    }

    /**
     * Receives the bean posted by MoreExpressComDialog. The previous choice is cleared first, then
     * the visible cells are searched for a bean with the same code and tag, ignoring case; a match
     * is replaced by the received bean, flagged 1 and redrawn. Without a match, as for a company
     * hidden behind the more entry, selectedIndex stays -1 and the choice shows only in
     * selectedComView.
     */
    @Subscribe
    public void onEventChooseCom(MoreComBean companyWrapper) {
        clearSelection();
        List<MoreComBean> currentData = courierAdapter.getData();
        for (int i = 0; i < currentData.size(); i++) {
            MoreComBean tmp = currentData.get(i);
            if (!companyWrapper.getKuaidiCom().equalsIgnoreCase(tmp.getKuaidiCom())) {
                continue;
            }
            if (companyWrapper.getTag().equalsIgnoreCase(tmp.getTag())) {
                selectedIndex = i;
                companyWrapper.setSelected(1);
                // The received bean takes the old one's place so later getItem calls and flag
                // changes act on the instance now shown.
                currentData.set(selectedIndex, companyWrapper);
                courierAdapter.notifyItemChanged(selectedIndex + courierAdapter.getHeaderLayoutCount());
                break;
            }
        }
        showSelectedCom(companyWrapper);
    }

    /**
     * Unflags and redraws the cell at selectedIndex if there is one, and blanks selectedComView in
     * every case, so it also clears a choice that had no visible cell.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            MoreComBean oldSelected = courierAdapter.getItem(selectedIndex);
            if (oldSelected != null) {
                oldSelected.setSelected(0);
            }
            courierAdapter.notifyItemChanged(selectedIndex + courierAdapter.getHeaderLayoutCount());
            selectedIndex = -1;
        }
        showSelectedCom(null);
    }

    /**
     * Single choice with toggle: with nothing selected the tapped cell is selected, tapping the
     * selected cell again clears it, and tapping another cell unflags the old one first. Example:
     * with selectedIndex 2, tapping 5 gives cell 2 flag 0, cell 5 flag 1 and selectedIndex 5;
     * tapping 5 again gives flag 0 and -1.
     */
    private void selectItem(MoreComBean moreComBean, int position) {
        if (selectedIndex == -1) {
            selectedIndex = position;
            moreComBean.setSelected(1);
            showSelectedCom(moreComBean);
            courierAdapter.notifyItemChanged(position + courierAdapter.getHeaderLayoutCount());
        } else if (selectedIndex == position) {
            moreComBean.setSelected(0);
            selectedIndex = -1;
            courierAdapter.notifyItemChanged(position + courierAdapter.getHeaderLayoutCount());
            showSelectedCom(null);
        } else {
            MoreComBean oldSelected = courierAdapter.getItem(selectedIndex);
            if (oldSelected != null) {
                oldSelected.setSelected(0);
            }
            courierAdapter.notifyItemChanged(selectedIndex + courierAdapter.getHeaderLayoutCount());
            moreComBean.setSelected(1);
            selectedIndex = position;
            courierAdapter.notifyItemChanged(position + courierAdapter.getHeaderLayoutCount());
            showSelectedCom(moreComBean);
        }
    }

    /**
     * selectedComView's tag is the one record of the chosen company: buildResult reads its code
     * from there, and the more entry hands its code and tag to MoreExpressComDialog.
     */
    private void showSelectedCom(MoreComBean moreComBean) {
        if (moreComBean != null) {
            selectedComView.setText(moreComBean.getName());
            selectedComView.setTag(moreComBean);
        } else {
            selectedComView.setText(null);
            selectedComView.setTag(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Sort buttons only move the selected state; the sort value is read from the view tag when
        // the result is built.
        switch (v.getId()) {
            case R.id.tv_comprehensive_sort:
            case R.id.tv_sort_by_acceptrate:
            case R.id.tv_sort_by_total_order:
                selectSortView(v);
                break;

            case R.id.tv_heavy_express:
            case R.id.tv_internation_express:
            case R.id.tv_normal_express:

                // On a user click the old company choice is dropped before the grid changes;
                // during the first load it is kept so restoreSelection can rebuild it from
                // selectedCom.
                selectTypeView(v);
                if (!firstLoad) {
                    selectedIndex = -1;
                    showSelectedCom(null);
                }
                // The view tag holds the type code, which String.valueOf turns into the string
                // filterByType matches.
                filteredCompanies = filterByType(String.valueOf(v.getTag()));

                if (firstLoad) {
                    restoreSelection(filteredCompanies);
                }

                // More than nine matches show the first eight plus a more entry tagged -1, still
                // nine cells: with twelve matches, cells 0 to 7 are companies 0 to 7 and cell 8
                // opens the rest. Exactly nine matches show all nine. The copy keeps the more
                // entry out of filteredCompanies.
                if (filteredCompanies.size() > 9) {
                    List<MoreComBean> tmp = new ArrayList<>(filteredCompanies.subList(0, 8));
                    MoreComBean more = new MoreComBean();
                    more.setTag("-1");//标记一个更多的TAG
                    more.setName("更多品牌");
                    tmp.add(more);
                    courierAdapter.isUseEmpty(true);
                    courierAdapter.setNewData(tmp);
                } else {
                    courierAdapter.isUseEmpty(true);
                    courierAdapter.setNewData(filteredCompanies);
                }

                // Set after any type choice, so an empty grid now means no company of that type
                // rather than no type chosen.
                emptyTextView.setText("附近暂无该类型对应的快递品牌");
                break;

            case R.id.tv_reset_filter_conditions:
                // The flag must be set before dismissing, because onDismiss reads it.
                resetRequested = true;
                dismissAllowingStateLoss();
                break;

            case R.id.tv_sure_filter_conditions:
                // No result is built here; onDismiss posts the current choice.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every dismissal, so closing the panel without either button also posts the current
     * choice; only reset posts an empty bean.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (resetRequested) {
            TextTripleBean resetBean = buildResetResult();
            EventBus.getDefault().post(resetBean);
            return;
        }

        TextTripleBean textTripleBean = buildResult();

        EventBus.getDefault().post(textTripleBean);
    }

    /**
     * first is the sort tag, second the type code and third the chosen company's code; a field is
     * not assigned when its group has no selection. Example: acceptance-rate sort, type 2 and a
     * chosen company give acceptrate, 2 and that company's code.
     */
    private TextTripleBean buildResult() {
        TextTripleBean aroundCourierBean = new TextTripleBean();
        if (selectedSortView != null) {
            aroundCourierBean.first = String.valueOf(selectedSortView.getTag());
        }

        if (selectedTypeView != null) {
            aroundCourierBean.second = String.valueOf(selectedTypeView.getTag());
        }

        Object tag = selectedComView.getTag();

        if (tag instanceof MoreComBean) {
            aroundCourierBean.third = ((MoreComBean) tag).getKuaidiCom();
        }
        return aroundCourierBean;
    }

    private TextTripleBean buildResetResult() {
        return new TextTripleBean();
    }

    /**
     * Builds a new list, in the original order, of companies whose tag contains the type code as a
     * substring. After the first load every company's flag is also reset to 0, across all types,
     * so only the new choice can be marked.
     */
    private List<MoreComBean> filterByType(String type) {
        List<MoreComBean> currentCompanies = new ArrayList<>();
        for (MoreComBean company : companies) {
            if (!firstLoad) {
                company.setSelected(0);
            }

            if (company.getTag().contains(type)) {
                currentCompanies.add(company);
            }
        }
        return currentCompanies;
    }

    /**
     * Rebuilds the initial choice: a bean whose code equals selectedCom, ignoring case, and whose
     * tag contains expressType gets flag 1 and is shown in selectedComView, and every other bean
     * gets 0. If several beans match, the last one stays on display.
     */
    private void restoreSelection(List<MoreComBean> currentCompanies) {
        for (int i = 0; i < currentCompanies.size(); i++) {
            MoreComBean moreComBean = currentCompanies.get(i);
            if (moreComBean.getKuaidiCom().equalsIgnoreCase(selectedCom)) {
                if (moreComBean.getTag().contains(expressType)) {
                    moreComBean.setSelected(1);
                    showSelectedCom(moreComBean);
                    // The first eight are always visible as their own cells, and all nine are
                    // when the type has at most nine. Hidden matches are shown through
                    // selectedComView alone and leave selectedIndex at -1.
                    if (i < 8 || currentCompanies.size() <= 9) {//前八个，直接显示
                        selectedIndex = i;
                    }
                } else {
                    moreComBean.setSelected(0);
                }
            } else {
                moreComBean.setSelected(0);
            }
        }
    }

    /**
     * One type at a time: a different view takes over the selected state, and clicking the
     * selected view again keeps it selected.
     */
    private void selectTypeView(View view) {
        if (null == selectedTypeView) {
            view.setSelected(true);
            selectedTypeView = (TextView) view;
        } else {
            if (selectedTypeView.getId() != view.getId()) {
                selectedTypeView.setSelected(false);
                view.setSelected(true);
                selectedTypeView = (TextView) view;
            }
        }
    }

    /**
     * Same rule for the sort group.
     */
    private void selectSortView(View view) {
        if (null == selectedSortView) {
            view.setSelected(true);
            selectedSortView = (TextView) view;
        } else {
            if (selectedSortView.getId() != view.getId()) {
                selectedSortView.setSelected(false);
                view.setSelected(true);
                selectedSortView = (TextView) view;
            }
        }
    }


    /**
     * Replays the passed-in choice through performClick, which runs onClick at once while
     * firstLoad is still true; sort first, then type. A value that matches no constant leaves that
     * group unselected.
     */
    private void applyInitialSelection() {
        if (FilterConstants.ALL_SORT.equals(sortWay)) {
            comprehensiveSortView.performClick();
        } else if (FilterConstants.ORDER_TOTAL_SORT.equals(sortWay)) {
            totalOrderView.performClick();
        } else if (FilterConstants.ACCEPT_RATE_SORT.equals(sortWay)) {
            acceptRateView.performClick();
        }

        if (FilterConstants.NORMAL_TYPE.equals(expressType)) {
            normalExpressView.performClick();
        } else if (FilterConstants.HEAVY_TYPE.equals(expressType)) {
            heavyExpressView.performClick();
        } else if (FilterConstants.INTERNATIONAL_TYPE.equals(expressType)) {
            internationalExpressView.performClick();
        }
        // Cleared only after both replays, so they keep the initial company instead of dropping
        // it.
        firstLoad = false;
    }


    /**
     * Fade animation, applied only once the dialog window exists.
     */
    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
    }

    /**
     * The panel is 302dp wide, capped at the screen width, full height and anchored to the end
     * edge; example: if 302dp is 906px on a 720px-wide screen, the width becomes 720.
     */
    @Override
    public void updateLayout() {
        //设置Dialog宽高
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = DensityUtils.dp2px(302);
        if (width > metrics.widthPixels) {
            width = metrics.widthPixels;
        }
        int height = metrics.heightPixels; //全屏
        getDialog().getWindow().setLayout(width, height);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.END;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wlp);
    }

}
