/*
 * Base list fragment for courier cards. It routes item taps, long presses and child-view taps to
 * hook methods that subclasses override, and it runs the shared remark and unbind requests. The
 * three touch listeners are attached to the recycler view in initViews, after super.initViews.
 * Deleting runs deleteCourier, then the handleDeleteCourier confirm dialog, then removeCourier,
 * unbindSpecialCourier and requestUnbind. Remarks typed in the dialog are truncated and handed to
 * onRemarkSaved.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests.Callback;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.market.CourierDetailFragment;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierAroundBaseFragment extends SmartRefreshListFragment<CourierItemEntity> {


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourierItemEntity entity = (CourierItemEntity) adapter.getItem(position);

                // Highlight cards go to onInviteItemClick, and recommended cards call
                // onCourierClick with the detail bean rather than onCourierItemClick. Types not
                // listed are ignored.
                switch (entity.getItemType()) {

                    case CourierItemEntity.TYPE_AROUND_COURIER: {
                        onCourierAroundClick(entity.getCourierAround());
                        break;
                    }

                    case CourierItemEntity.TYPE_SPECIAL_NORMAL:
                    case CourierItemEntity.TYPE_SPECIAL_COLLECT:
                    case CourierItemEntity.TYPE_SPECIAL_UNACT:
                    // Normal, collect, inactive and reserved cards all share onCourierItemClick.
                    case CourierItemEntity.TYPE_RESERVED: {
                        onCourierItemClick(entity);
                        break;
                    }

                    case CourierItemEntity.TYPE_SPECIAL_HIGHLIGHT: {
                        onInviteItemClick(entity);
                        break;
                    }

                    case CourierItemEntity.TYPE_INVITE: {
                        showInvite(entity);
                        break;
                    }

                    case CourierItemEntity.TYPE_SPECIAL_RECOMMEND: {
                        onCourierClick(entity.getSpecialCourierDetail());
                        break;
                    }

                    default: {
                        break;
                    }

                }
            }
        };

        OnItemLongClickListener onItemLongClickListener = new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CourierItemEntity itemEntity = (CourierItemEntity) adapter.getItem(position);
                if (itemEntity == null) {
                    return;
                }

                int type = itemEntity.getItemType();
                // Reserved cards cannot be deleted by a long press; every other type goes to the
                // delete dialog, which returns early when the card has no special courier.
                if (type == CourierItemEntity.TYPE_RESERVED) {
                    return;
                }

                deleteCourier(itemEntity.getSpecialCourier(), position);
            }
        };

        OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                CourierItemEntity entity = (CourierItemEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }

                // TYPE_SHUNXIN cards go to the onItemChildClick hook whatever view was tapped, and
                // they skip the special-courier check below.
                if (entity.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    onItemChildClick(adapter, view, position);
                    return;
                }

                SpecialCourierBean courierBean = entity.getSpecialCourier();
                if (courierBean == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.tv_share_card: {
                        // 打开分享名片 fragment
                        addFragment(R.id.content_frame, CourierShareCardFragment.newInstance(courierBean));
                        break;
                    }
                    case R.id.tv_delete_courier_inactive: {
                        handleDeleteCourier(courierBean, position, "是否删除该不活跃快递员？");
                        break;
                    }
                    case R.id.tv_delete_courier: {
                        deleteCourier(courierBean, position);
                        break;
                    }
                    case R.id.civ_courier_logo: {
                        // 打开名片 详情
                        CourierDetailFragment fragment = CourierDetailFragment.newInstance(courierBean.getSign(), courierBean.getOptor());
                        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, fragment, true);
                        break;
                    }
                    case R.id.iv_collect_courier_menu: {
                        // The menu icon sets checked and the close icon clears it. The row index
                        // is offset by the header count because adapter positions include header
                        // views.
                        entity.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    }
                    case R.id.iv_close_operaction: {
                        entity.setChecked(false);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    }
                    case R.id.tv_remark_courier: {

                        // 单击备注之后，弹出一个输入框，里面有之前备注的内容，输入之后点确定
                        String oldRemark = courierBean.getRemark();
                        // A null remark appears as an empty field in the input dialog.
                        String msg = StringUtils.nullToEmpty(oldRemark);

                        DialogUtils.showInputDialog(activity, activity.getString(R.string.tv_search_more_modify), msg
                                , activity.getString(R.string.operation_confirm), activity.getString(R.string.operation_cancel),
                                sendDate -> saveRemark(courierBean, position, sendDate));

                        break;
                    }
                    default:
                        break;
                }
            }

            // Keeps the first 15 characters before handing off; for example, a 20-character entry
            // keeps characters 0 to 14. A null remark is passed through unchanged.
            private void saveRemark(SpecialCourierBean courierBean, int position, String remark) {
                // 备注最多保留 15 个字符
                if (remark != null && remark.length() > 15) {
                    remark = remark.substring(0, 15);
                }

                onRemarkSaved(remark, courierBean, position);
            }
        };

        recyclerView.addOnItemTouchListener(onItemClickListener);
        recyclerView.addOnItemTouchListener(onItemLongClickListener);
        recyclerView.addOnItemTouchListener(onItemChildClickListener);

    }


    protected void deleteCourier(final SpecialCourierBean specialCourierBean, final int position) {

        // Deleting from a card always uses the special-courier unbind, type 1, with this prompt.
        handleDeleteCourier(specialCourierBean, position, "是否删除该专属快递员名片？");

    }

    protected void handleDeleteCourier(final SpecialCourierBean courierBean, final int position, String tip) {
        // A null courier returns before any dialog is shown.
        if (courierBean == null) {
            return;
        }
        // The confirm action captures the position from the tap, so removeCourier unbinds that
        // same row.
        DialogUtils.showConfirmDialog(activity,
                tip,
                "否",
                "是",
                () -> removeCourier(courierBean, position));
    }

    private void removeCourier(SpecialCourierBean courierBean, int position) {
        unbindSpecialCourier(courierBean.getSign(), courierBean.getOptor(), position);
    }

    /**
     * 打开邀请快递员的网页
     */
    protected void showInvite(CourierItemEntity entity) {
        // Opens the invite link stored on the entity in the in-app web page.
        CourierInviteBean courierInviteBean = entity.getInviteCourier();
        String inviteUrl = courierInviteBean.inviteUrl;
        //跳转h5链接
        WebPageActivity.start(activity, inviteUrl);
    }

    protected void addRemark(final String remark, final SpecialCourierBean specialCourier, final int position) {
        // addRemark sends type 1 and addDispatchRemark sends type 5, the same type values that
        // unbindSpecialCourier and unbindCourier send.
        sendRemark(remark, specialCourier, position, 1);
    }

    protected void addDispatchRemark(final String remark, final SpecialCourierBean specialCourier, final int position) {
        sendRemark(remark, specialCourier, position, 5);
    }

    private void sendRemark(String remark, SpecialCourierBean specialCourier, int position, int type) {
        if (specialCourier == null) {
            return;
        }

        // If building the JSON fails, the exception is only logged and the request still goes out
        // with whatever fields were set.
        JSONObject json = new JSONObject();
        try {
            json.put("sign", specialCourier.getSign());
            json.put("optor", specialCourier.getOptor());
            json.put("remark", remark);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgressDialog("备注中", null);
        sendRequest("https://p.shipnow.example/apicenter/kdmkt.dox", "addremark", json, new Callback() {
            @Override
            public void onSuccess(JSONObject response) {

                dismissLoadingDialog();


                // Only a success updates the bean and redraws its row with the header offset. A
                // server error shows a failure toast, a forbidden reply posts ToggleBean(true) on
                // the event bus, and any other result just closes the dialog.
                if (KuaidiApi.isSuccess(response)) {
                    // 更新列表数据
                    specialCourier.setRemark(remark);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

                    ToastUtil.showToast("备注成功");
                } else if (KuaidiApi.isServerError(response)) {
                    ToastUtil.showToast("备注失败");
                } else if (KuaidiApi.isForbidden(response)) {
                    ToggleBean toggle = new ToggleBean(true);
                    EventBus.getDefault().post(toggle);
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showToast("备注失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 解除专属快递员名片的绑定
     */
    protected void unbindSpecialCourier(final String sign, final String optor, final int position) {
        requestUnbind(sign, optor, position, 1, "删除专属中", "已成功删除专属快递员名片", "删除专属快递员名片失败");
    }

    /**
     * 解除快递员名片的绑定
     */
    protected void unbindCourier(final String sign, final String optor, final int position) {
        requestUnbind(sign, optor, position, 5, "正在删除快递员...", "已成功删除快递员名片", "删除快递员名片失败");
    }

    /**
     * Shared by both unbind calls: type selects the card kind, and the three strings supply the
     * progress dialog and the result toasts.
     */
    private void requestUnbind(String sign, String optor, int position, int type, String dialogMsg, String successMsg, String failMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("sign", sign);
            json.put("optor", optor);
            json.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgressDialog(dialogMsg, null);

        sendRequest("https://p.shipnow.example/apicenter/kdmkt.dox", "unbundle", json, new Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoadingDialog();
                if (KuaidiApi.isSuccess(response)) {
                    ToastUtil.showToast(successMsg);
                    // On success the row is removed from the adapter first, and then the page is
                    // refreshed.
                    adapter.remove(position);
                    refreshPage();
                } else if (KuaidiApi.isServerError(response)) {
                    ToastUtil.showToast(failMsg);
                } else if (KuaidiApi.isForbidden(response)) {
                    ToggleBean toggle = new ToggleBean(true);
                    EventBus.getDefault().post(toggle);
                }

            }

            @Override
            public void onError(VolleyError error) {
                // A network error shows the failure message, and the progress dialog is dismissed
                // here as well.
                ToastUtil.showToast(failMsg);

                dismissLoadingDialog();

            }
        });
    }

    // 默认实现，由具体到的业务实现需要什么点击事件，就复写方法
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Empty by default, so a saved remark is sent nowhere unless a subclass forwards it to
     * addRemark or addDispatchRemark.
     */
    protected void onRemarkSaved(String remark, SpecialCourierBean specialCourier, int position) {
    }

    /**
     * The click hooks below have empty bodies, so a tap on a card type whose hook a subclass does
     * not override has no effect.
     */
    protected void onInviteItemClick(CourierItemEntity entity) {

    }

    protected void onCourierAroundClick(CourierAround courierAround) {
        // 子类按需重写
    }


    protected void onCourierItemClick(CourierItemEntity entity) {

    }

    protected void onCourierClick(SpecialCourierBean specialCourierBean) {

    }
}
