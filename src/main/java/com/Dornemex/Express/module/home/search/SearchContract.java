package com.Dornemex.Express.module.home.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import java.util.List;

/**
 * Presenter/view contract for the search page. The presenter makes the decisions and the view only
 * adds, removes and fills the pieces it is told to.
 */
public interface SearchContract {

    interface Presenter extends DialogActions {
        /**
         * 点击服务图标的回调
         *
         * @param servicesBean
         */
        void onServiceClick(ConfigServiceBean servicesBean);

        /**
         * 更换了快递公司的回调
         *
         * @param company
         */
        void onCompanySelected(Company company);

        /**
         * 点击了搜索结果
         *
         * @param myExpress
         */
        void onExpressClick(MyExpress myExpress);

        /**
         * 输入内容变化后的查询
         *
         * @param number
         */
        void onSearch(String number);

        /**
         * 删除某条历史搜索记录
         *
         * @param number
         */
        void onHistoryDelete(String number);

        /**
         * 加载并显示历史列表
         */
        void loadHistory();

        /**
         * 手动选择快递公司
         */
        void onChangeCompanyClick();

        /**
         * 点击了清空历史搜索记录按钮
         */
        void onClearHistoryClick();

        /**
         * 点击查看历史记录全部
         */
        void expandHistory();

        /**
         * 收起历史记录
         */
        void collapseHistory();

        /**
         * 点击查询按钮
         */
        void onQueryClick();

        /**
         * No documentation is given for this call and SearchFragment never invokes it.
         */
        void onRefreshMatch();

        /**
         * onDestroy
         */
        void onDestroy();
    }

    /**
     * SearchFragment receives its presenter through setPresenter and keeps it only as a
     * SearchPresenter, so any other Presenter implementation fails the cast there.
     */
    interface View2 extends ResultCallback<SearchContract.Presenter> {
        /**
         * SearchFragment returns itself here.
         */
        Fragment asFragment();

        /**
         * SearchFragment returns its host activity here.
         */
        FragmentActivity getHostActivity();

        /**
         * 添加历史页面标题
         */
        void showInputHeader();

        /**
         * 移除搜索结果头部
         */
        void removeInputHeader();

        /**
         * 显示匹配规则
         */
        void showMatchView();

        /**
         * 显示快递公司
         *
         * @param company
         */
        void showCompany(Company company);

        /**
         * @param checked 物流订阅功能
         */
        void setSubscribeChecked(boolean checked);

        /**
         * 显示正在查询单号
         */
        void showQueryNumber(String number);

        /**
         * 隐藏查询单号
         */
        void hideQueryNumber();

        /**
         * 移除头部匹配搜索结果
         */
        void removeMatchView();

        /**
         * 匹配失败
         */
        void showMatchFailed(String hint);

        /**
         * 服务图标列表
         *
         * @param list
         */
        void showServiceList(List<ConfigServiceBean> list);

        /**
         * 移除服务图标列表
         */
        void removeServiceList();

        /**
         * 历史页面头部“清空全部历史”图标
         */
        void showClearHistoryHeader();

        /**
         * 移除“清空全部历史”图标
         */
        void removeClearHistoryHeader();

        /**
         * 显示输入历史
         *
         * @param list
         */
        void showInputHistory(List<String> list);

        /**
         * 显示输入历史的展开折叠item
         *
         * @param text
         */
        void showHistoryFooter(String text);

        /**
         * 移除历史页面底部item
         */
        void removeHistoryFooter();


        /**
         * SearchFragment returns false until the match header has been created, whatever the user
         * intended.
         */
        boolean isSubscribeChecked();


        /**
         * Replaces the whole result list, shows the result page and hides the history page; the
         * two pages are never visible together.
         */
        void showExpressList(List<MyExpress> list);

    }
}
