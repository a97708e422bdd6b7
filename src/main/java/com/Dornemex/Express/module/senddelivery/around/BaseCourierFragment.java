/*
 * Base fragment for the courier list screens. It hooks a row click listener and a child-view click
 * listener onto the recycler view and routes each tap by the row's item type, either to protected
 * hooks that do nothing by default or to built-in actions: the menu toggle, delete, share, remark,
 * and the detail page. Deleting goes from a confirm dialog through deleteSpecial and
 * deleteSpecialCourier to unbindCourier, which posts "unbundle" and reloads the list on success.
 * Remarks post "addremark" and redraw only that row. Both requests show a loading dialog, close it
 * in both callbacks, and post ToggleBean(true) when the token is reported invalid.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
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
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

public class BaseCourierFragment extends BaseRefreshLazyFragment<CourierItemEntity> {

    /**
     * Only the confirm dialog in showDeleteDialog calls this; it forwards the bean's sign and
     * optor unchanged.
     */
    private void deleteSpecial(SpecialCourierBean courier) {
        deleteSpecialCourier(courier.getSign(), courier.getOptor());
    }

    // 增加备注
    private void addRemark(String remark, SpecialCourierBean courier, int postion, int type) {
        // A null courier returns before the loading dialog opens, so nothing is shown and no
        // request is sent.
        if (courier == null) {
            return;
        }
        JSONObject reqparams = new JSONObject();

        try {
            reqparams.put("sign", courier.getSign());
            reqparams.put("optor", courier.getOptor());
            reqparams.put("remark", remark);
            reqparams.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog("备注中", null);
        sendRequest("https://p.courier-app.example/apicenter/kdmkt.dox", "addremark", reqparams, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                ToastUtil.show("备注失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();
                // Only a success response changes the bean's remark. A response that is none of
                // success, error or token-invalid closes the dialog with no toast and leaves the
                // row as it was.
                if (ResponseChecker.isSuccess(json)) {
                    // 备注成功
                    courier.setRemark(remark);
                    // postion counts data rows only, so the header count is added to get the
                    // adapter position; with one header and postion 2, row 3 is redrawn.
                    adapter.notifyItemChanged(postion + adapter.getHeaderLayoutCount());
                    ToastUtil.show("备注成功");

                } else if (ResponseChecker.isError(json)) {
                    ToastUtil.show("备注失败");
                } else if (ResponseChecker.isTokenInvalid(json)) {
                    // An invalid token shows no toast; it only posts ToggleBean(true) on the
                    // default EventBus.
                    EventBus.getDefault().post(new ToggleBean(true));
                }
            }
        });
    }

    /**
     * 解绑快递员（专属、普通）
     */
    private void unbindCourier(String sign, String optor, final String loadingMsg, final String successMsg, final String failMsg) {
        // Type comes from which ids are present, and optor wins when both are set. Sign "a" with
        // an empty optor gives 1, a non-empty optor gives 2 whatever sign is, and both empty gives
        // 0.
        int type = 0;
        JSONObject params = new JSONObject();
        if (!StringUtils.isEmpty(sign)) {
            // sign 不为空时 type 传 1
            type = 1;
        }
        if (StringUtils.isNotEmpty(optor)) {
            type = 2;
        }
        try {
            params.put("sign", sign);
            params.put("optor", optor);
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog(loadingMsg, null);
        sendRequest("https://p.courier-app.example/apicenter/kdmkt.dox", "unbundle", params, new VolleyApi.ResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();
                if (ResponseChecker.isSuccess(json)) {
                    // Unlike addRemark, a successful unbind does not edit the row in place;
                    // onRefresh reloads the whole list from the server.
                    ToastUtil.show(successMsg);
                    // 删除成功后重新加载数据
                    onRefresh();
                } else if (ResponseChecker.isError(json)) {
                    ToastUtil.show(failMsg);
                } else if (ResponseChecker.isTokenInvalid(json)) {
                    EventBus.getDefault().post(new ToggleBean(true));
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(failMsg);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // 单击事件，按条目类型分发
        OnItemClickListener mItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourierItemEntity item = (CourierItemEntity) adapter.getItem(position);
                // Four row types go to onItemClick, and the highlight type goes to
                // onSpecialItemClick. Around rows pass their CourierAround bean to
                // onAroundCourierClick, recommended rows pass their special bean to
                // onCourierSelected, and invite rows open their URL. Any other type is ignored.
                switch (item.getItemType()) {
                    case CourierItemEntity.TYPE_SPECIAL_NORMAL:
                    case CourierItemEntity.TYPE_SPECIAL_COLLECT:
                    case CourierItemEntity.TYPE_SPECIAL_UNACT:
                    case CourierItemEntity.TYPE_RESERVED:
                        BaseCourierFragment.this.onItemClick(item);
                        break;
                    case CourierItemEntity.TYPE_SPECIAL_HIGHLIGHT:
                        onSpecialItemClick(item);
                        break;
                    case CourierItemEntity.TYPE_AROUND_COURIER://周边快递员
                        onAroundCourierClick(item.getCourierAround());
                        break;
                    case CourierItemEntity.TYPE_SPECIAL_RECOMMEND:
                        onCourierSelected(item.getSpecialCourier());
                        break;
                    case CourierItemEntity.TYPE_INVITE://邀请快递员
                        openInviteUrl(item);
                        break;
                    default:
                        break;
                }

            }
        };
        OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourierItemEntity item = (CourierItemEntity) adapter.getItem(position);
                // A position with no item ends the child click here.
                if (null == item) {
                    return;
                }

                // TYPE_SHUNXIN rows hand every child click to onOtherChildClick. All other rows
                // need a special courier bean, or the click is dropped.
                if (item.getItemType() == CourierItemEntity.TYPE_SHUNXIN) {
                    onOtherChildClick(adapter, view, position);

                } else {
                    SpecialCourierBean specialCourier = item.getSpecialCourier();
                    if (specialCourier == null) {
                        return;
                    }
                    switch (view.getId()) {
                        // The menu open and close buttons only flip the item's checked flag and
                        // redraw that row, again adding the header count to the position.
                        case R.id.iv_collect_courier_menu:
                            //快递员item-menu操作
                            item.setChecked(true);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                            break;
                        case R.id.iv_close_operaction:
                            //快递员item-menu关闭操作
                            item.setChecked(false);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                            break;
                        case R.id.tv_delete_courier_inactive://不活跃快递员-menu-delete
                            // Both delete buttons end in showDeleteDialog; only the message
                            // differs, and the active-courier case passes through the overridable
                            // confirmDeleteCard.
                            showDeleteDialog(specialCourier, "是否删除该不活跃快递员？");
                            break;
                        case R.id.tv_delete_courier:
                            confirmDeleteCard(specialCourier);
                            break;

                        case R.id.tv_share_card:
                            // The share button opens the card share page in content_frame, passing
                            // it this row's courier bean.
                            BaseCourierFragment.this.addFragmentSlideRight(R.id.content_frame,
                                    ShareCourierCardFragment.newInstance(specialCourier));
                            break;
                        case R.id.tv_remark_courier:
                            // The input dialog starts from the current remark, with null shown as
                            // empty. The confirmed text goes to saveRemark, which does nothing
                            // here; a subclass has to call addSpecialRemark or addCourierRemark to
                            // store it.
                            DialogUtils.showInputDialog(activity,
                                    activity.getString(R.string.tv_search_more_modify),
                                    StringUtils.nullToEmpty(specialCourier.getRemark()),
                                    activity.getString(R.string.operation_confirm),
                                    activity.getString(R.string.operation_cancel),
                                    inputMsg -> {
                                        // A 20-character input is cut to its first 15 characters.
                                        // A null input skips the cut and reaches saveRemark as
                                        // null.
                                        if (inputMsg != null && inputMsg.length() > 15) {
                                            // 备注最多保留 15 个字符
                                            inputMsg = inputMsg.substring(0, 15);
                                        }

                                        saveRemark(inputMsg, specialCourier, position);
                                    });
                            break;
                        case R.id.civ_courier_logo:
                            // Tapping the avatar adds the detail page over this fragment in
                            // content_frame, keyed by the courier's sign and optor.
                            CourierDetailFragment fragment = CourierDetailFragment.newInstance(specialCourier.getSign(), specialCourier.getOptor());
                            FragmentNavigator.addFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                                    BaseCourierFragment.this, fragment, true);
                            break;
                        default:
                            break;
                    }
                }

            }
        };

        // Both listeners are registered as item touch listeners, so the recycler view delivers row
        // taps and child taps to the dispatch above.
        this.recyclerView.addOnItemTouchListener(mItemClickListener);
        this.recyclerView.addOnItemTouchListener(onItemChildClickListener);
    }

    /**
     * Reached for the four row types grouped in the click dispatch. Subclasses override it to
     * decide what choosing such a row means.
     */
    protected void onItemClick(CourierItemEntity item) {
        //默认no implementation
    }

    /**
     * Shows or ends the pull-down refresh indicator; showing it starts no load.
     */
    protected void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshLayout.autoRefreshAnimationOnly();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    protected void onSpecialItemClick(CourierItemEntity item) {
        //默认no implementation
    }

    protected void onCourierSelected(SpecialCourierBean special) {
        //默认no implementation
    }

    protected void onAroundCourierClick(CourierAround courier) {
        //默认no implementation

    }

    protected void onOtherChildClick(BaseQuickAdapter adapter, View view, int position) {
        //默认no implementation
    }

    protected void saveRemark(String message, SpecialCourierBean specialCourier, int position) {
        //默认no implementation
    }

    /**
     * Overridable entry point for deleting an active courier's card; by default it shows the
     * confirm dialog with the card message.
     */
    protected void confirmDeleteCard(SpecialCourierBean specialCourier) {
        showDeleteDialog(specialCourier, "是否删除该专属快递员名片？");
    }

    protected void showDeleteDialog(SpecialCourierBean courier, String message) {
        // A null courier shows no dialog; otherwise the confirm dialog's callback calls
        // deleteSpecial for this courier.
        if (courier == null) {
            return;
        }

        //弹出对话框删除
        DialogUtils.showConfirmDialog(activity,
                message, "否", "是", () -> deleteSpecial(courier));
    }

    protected void openInviteUrl(CourierItemEntity item) {
        //邀请快递员跳转
        CourierInviteBean courierInviteBean = item.getInviteCourier();

        // The invite row carries a CourierInviteBean, and its inviteUrl is opened in the in-app
        // web page.
        WebPageActivity.start(activity, courierInviteBean.inviteUrl);
    }

    /**
     * 增加专属备注
     */
    protected void addSpecialRemark(String message, SpecialCourierBean specialCourier, int position) {
        // The special remark sends type 5 and the courier remark in addCourierRemark sends type 1;
        // the request is otherwise the same.
        addRemark(message, specialCourier, position, 5);
    }

    /**
     * 增加快递员备注
     */
    protected void addCourierRemark(String message, SpecialCourierBean specialCourier, int position) {
        addRemark(message, specialCourier, position, 1);
    }

    /**
     * 删除专属快递员名片
     */
    protected void deleteSpecialCourier(String sign, String courerId) {
        // Special and ordinary deletes share unbindCourier and differ only in their loading,
        // success and failure messages.
        unbindCourier(sign, courerId, "删除专属中", "已成功删除专属快递员名片", "删除专属快递员名片失败");
    }

    /**
     * 删除快递员名片
     */
    protected void deleteCourier(String sign, String courerId) {
        unbindCourier(sign, courerId, "正在删除快递员...", "已成功删除快递员名片", "删除快递员名片失败");
    }

}
