package integral;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import java.util.List;

/**
 * 积分中心接口
 */
public interface IntegralContract {

    /**
     * View side of the points centre. It is typed to IntegralPresenter through ValueCallback2 and
     * shows the list, empty or error state.
     */
    interface IntegralView extends ValueCallback2<IntegralPresenter> {
        /**
         * 显示积分数据列表
         * @param data 积分数据
         */
        void showIntegralList(List<IntegralDataBean> data);

        /**
         * 显示空视图
         */
        void showEmptyState();

        /**
         * 显示错误视图
         */
        void showErrorState();

        /**
         * 隐藏加载状态
         */
        void hideLoading();

        /**
         * 获取Activity上下文
         * @return FragmentActivity
         */
        FragmentActivity getActivity();

        /**
         * 显示对话框
         * @param icon 对话框图标
         * @param title 对话框标题
         * @param content 对话框内容
         */
        void showDialog(@DrawableRes int icon, String title, String content);
        
        /**
         * 设置刷新控件状态
         * @param enabled 是否启用刷新
         */
        void setRefreshEnabled(boolean enabled);
    }

    /**
     * Presenter side. loadIntegral and loadMore feed the view's list, empty and error states.
     */
    interface IntegralPresenter extends BasePresenter {
        /**
         * 加载积分数据
         */
        void loadIntegral();
        
        /**
         * 加载更多积分数据
         */
        void loadMore();

        /**
         * 显示提示信息
         * @param msg 提示信息内容
         */
        void showToast(String msg);
    }

}
