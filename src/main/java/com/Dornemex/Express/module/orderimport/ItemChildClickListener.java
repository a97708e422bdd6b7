/*
 * Dispatches taps inside an imported-order row by view id. It can delete the order, edit its
 * remark in an input dialog, open the add page for filling in a waybill, or open tracking for the
 * waybill. Delete and remark replies are handled by DeleteOrderObserver and RemarkSaveObserver,
 * which reach the fragment through the fragment field.
 */
package com.Dornemex.Express.module.orderimport;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.MyExpress;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.applink.AppLinkPath;
import com.eltara.text.StringUtils;

class ItemChildClickListener implements OrderImportAdapter.OnItemChildClickListener2 {

    /**
     * Package-visible so the delete and remark observers can reach the list fragment.
     */
    final BaseOrderPackageDetailFragment fragment;

    ItemChildClickListener(BaseOrderPackageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, BaseQuickAdapter adapter, int position) {
        PlatformListBean.PageDataBean bean = (PlatformListBean.PageDataBean) adapter.getItem(position);
        // A null item (no row at that position) makes the tap do nothing.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            // The id and platform id go to the server. The row is removed only after a successful
            // reply.
            case R.id.tv_order_import_delete:
                //删除
                ExpressApi.deleteOrder(fragment.activity, fragment.getClass().getName(), bean.getId(), bean.getPlatform_id())
                        .subscribe(new DeleteOrderObserver(this, adapter, position));
                break;
            case R.id.tv_order_import_remark:
                // The current remark fills the dialog, picks its title (add when empty, edit
                // otherwise) and later picks the success toast.
                String remark = bean.getRemark();
                DialogUtils.showInputDialog(fragment.activity,
                        StringUtils.isEmpty(remark) ? "添加备注" : "修改备注", remark,
                        "确认", "取消", new RemarkInputListener(this, bean, position, remark));
                break;
            case R.id.tv_order_import_reback:
                //回填单号
                AppLinkHelper.navigate(fragment.activity, AppLinkPath.FIELD_HOME_ADD, null);
                break;
            case R.id.content:
                //查看物流详情
                if (StringUtils.isEmpty(bean.getWaybill_id())||StringUtils.isEmpty(bean.getShipper_com())) {
                    ToastUtil.show("物流状态还未更新，稍后再看看");
                    return;
                }

                // Tracking uses the waybill id and kuaidi_com as the company number, shown in
                // content_frame.
                MyExpress myExpress = new MyExpress();
                myExpress.setCompanyNumber(bean.getKuaidi_com());
                myExpress.setNumber(bean.getWaybill_id());
                QueryResultParentFragment fragment1 = QueryResultParentFragment.newInstance(myExpress);
                FragmentUtils.addFragment(fragment.activity.getSupportFragmentManager(),
                        R.id.content_frame, fragment1, true);

                break;
            default:
                break;
        }
    }
}
