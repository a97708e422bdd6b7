/*
 * Synchronizes MyOrder records for the signed-in user with the order endpoint, blocking the
 * calling thread. uploadOrders serializes batches of up to 50 orders into a "saveorder" request
 * and settles accepted batches through markUploaded. It then calls downloadOrders, unless the
 * network is missing or the server answers forbidden. downloadOrders pages "getorder" with a "ut"
 * from countByUser and writes each returned order through fillOrder. An existing local order is
 * saved, and an unknown one is inserted. A forbidden reply posts ToggleBean(true).
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.MyOrderRepository;
import com.eltara.common.database.table.MyOrder;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSync {

	/**
	 * Entry point: uses the application context for the network checks, then uploads and downloads
	 * in order on the calling thread.
	 */
	public static void sync(){
		uploadOrders(ExpressApplication.getAppContext());
	}

	/**
	 * 上传订单
	 */
	private static void uploadOrders(Context context) {
		// Takes up to 50 orders of the signed-in user for each batch from listByUserPage.
		List<MyOrder> orders = MyOrderRepository.getInstance()
				.listByUserPage(Account.getUserId(),50);
		// Each pass re-queries the first page, so progress depends on markUploaded changing the
		// orders just sent.
		while (orders != null && !orders.isEmpty()) {
			if(!NetworkUtils.isNetworkAvailable(context))return;
			JSONObject request = new JSONObject();
			JSONArray jsonOrders = new JSONArray();
			try {
				for (MyOrder order : orders) {
					JSONObject jsonOrder = new JSONObject();
					// Each order is flattened field by field. Strings pass through nullToEmpty so
					// every string key is present, while numbers go as stored.
					jsonOrder.put("id", order.getId());
					jsonOrder.put("courierId", order.getCourierId());
					jsonOrder.put("courierGuid",
							StringUtils.nullToEmpty(order.getCourierGuid()));
					jsonOrder.put("sendName",
							StringUtils.nullToEmpty(order.getSendName()));
					jsonOrder.put("sendAddress",
							StringUtils.nullToEmpty(order.getSendAddress()));
					jsonOrder.put("sendTel",
							StringUtils.nullToEmpty(order.getSendTel()));
					jsonOrder.put("recName",
							StringUtils.nullToEmpty(order.getRecName()));
					jsonOrder.put("recAddress",
							StringUtils.nullToEmpty(order.getRecAddress()));
					jsonOrder.put("recTel",
							StringUtils.nullToEmpty(order.getRecTel()));
					jsonOrder.put("createTime", order.getCreateTime());
					jsonOrder.put("lastModify", order.getLastModify());
					jsonOrder.put("isDelete", order.getIsDelete());
					jsonOrder.put("status",
							StringUtils.nullToEmpty(order.getStatus()));
					jsonOrder.put("number",
							StringUtils.nullToEmpty(order.getNumber()));
					jsonOrder.put("score1", order.getScore1());
					jsonOrder.put("score2", order.getScore2());
					jsonOrder.put("acceptTime", order.getAcceptTime());
					jsonOrder.put("gotTime", order.getGotTime());
					jsonOrder.put("userId", StringUtils.nullToEmpty(order.getUserId()));
					jsonOrder.put("remark", StringUtils.nullToEmpty(order.getRemark()));
					jsonOrder.put("time", order.getTime());
					jsonOrder.put("pushToken", StringUtils.nullToEmpty(order.getPushToken()));
					jsonOrder.put("commentTime", order.getCommentTime());
					jsonOrder.put("callTime", order.getCallTime());
					jsonOrder.put("comCode", StringUtils.nullToEmpty(order.getComCode()));
					jsonOrder.put("courierName", StringUtils.nullToEmpty(order.getCourierName()));
					// The local courierPhone and msgContent are sent under the server names
					// courierTel and sms.
					jsonOrder.put("courierTel", StringUtils.nullToEmpty(order.getCourierPhone()));
					jsonOrder.put("sms", StringUtils.nullToEmpty(order.getMsgContent()));
					jsonOrders.put(jsonOrder);
				}
				request.put("list", jsonOrders);
			} catch (JSONException e) {
				e.printStackTrace();
				// A serialization failure abandons the upload but still leads into the download.
				break;
			}
			String url = "https://j.service.example/order.do";
			// Posts the batch as method "saveorder" to the order endpoint.
			JSONObject jo = KuaidiApi.postApi(url, "saveorder",
					request);
			if (KuaidiApi.isSuccess(jo)) {
				markUploaded(orders);
				orders = MyOrderRepository.getInstance().listByUserPage(
						Account.getUserId(),50);
				continue;
			}
			// A forbidden reply posts ToggleBean(true) and returns without downloading.
			if (KuaidiApi.isForbidden(jo)) {
				EventBus.getDefault().post(new ToggleBean(true));
				return;
			}
			// 上传遇到错误
			break;
		}
		// 上传结束，开始下载
		downloadOrders(context);
	}

	/**
	 * Settles an accepted batch. Orders with a non-zero isDelete go to updateOrder. The rest have
	 * isModified set to 0 and go to insertWithUser.
	 */
	private static void markUploaded(List<MyOrder> orders) {
		for (MyOrder order : orders) {
			if (order.getIsDelete() != 0) {
				// 删除的可以直接删除了
				MyOrderRepository.getInstance().updateOrder(order);
			} else {
				order.setIsModified(0);
				MyOrderRepository.getInstance().insertWithUser(order);
			}
		}
	}

	/**
	 * 下载订单
	 */
	private static void downloadOrders(Context context) {
		// Both start at 0, so the loop body runs at least once.
		int count = 0;
		int maxinlist = 0;

		// Repeats while a page is full: maxinlist 50 with 50 orders asks again, and 12 orders
		// stops. An error sets count to -1 to end the loop.
		while (count >= maxinlist) {
			if(!NetworkUtils.isNetworkAvailable(context))return;
			// The countByUser result is sent as "ut", with values at or below zero sent as 0.
			long lastupdatetime = MyOrderRepository.getInstance().countByUser(
					Account.getUserId());
			if (lastupdatetime <= 0) {
				lastupdatetime = 0;
			}
			JSONObject request = new JSONObject();
			try {
				request.put("ut", lastupdatetime);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String url = "https://j.service.example/order.do";
			JSONObject jo = KuaidiApi.postApi(url, "getorder", request);
			if (KuaidiApi.isSuccess(jo)) {
				maxinlist = jo.optInt("maxinlist");
				JSONArray jsonOrders = jo.optJSONArray("list");
				count = jsonOrders == null ? 0 : jsonOrders.length();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						JSONObject order = jsonOrders.optJSONObject(i);
						// The server id is the key for the local lookup, and fillOrder stores it
						// as orderId.
						Long id = order.optLong("id");

						// Orders the server flags as deleted are only passed to hasOrder; they are
						// not filled or saved.
						if (order.optInt("isDelete") != 0) {
							// 服务器已删除的订单
							MyOrderRepository.getInstance().hasOrder(
									Account.getUserId(), id);
						} else {
							// Looks up the local order by user and server id, with false as the
							// third argument.
							MyOrder orderEntity = MyOrderRepository
									.getInstance().findByOrderId(
											Account.getUserId(), id, false);
							// Existing orders are refilled and saved through saveOrder; unknown
							// ones are built from scratch and inserted.
							if (orderEntity != null) {
								fillOrder(orderEntity, order);
								MyOrderRepository.getInstance().saveOrder(
										orderEntity);
							} else {
								// 没有这条订单，下载到本地
								orderEntity = new MyOrder();
								fillOrder(orderEntity, order);
								MyOrderRepository.getInstance().insertOrder(
										orderEntity);
							}
						}
					}
				}
			}else if(KuaidiApi.isForbidden(jo)){
				EventBus.getDefault().post(new ToggleBean(true));
				break;
			} else {
				count = -1;
			}
		}
	}

	/**
	 * Copies every server field onto the given entity and returns that same instance. Missing
	 * numeric keys become 0 through optLong and optInt.
	 */
	public static MyOrder fillOrder(MyOrder orderEntity, JSONObject order) {
		orderEntity.setAcceptTime(order.optLong("acceptTime"));
		orderEntity.setCommentTime(order.optLong("commentTime"));
		orderEntity.setCourierGuid(StringUtils.nullToEmpty(order.optString("courierGuid")));
		orderEntity.setCourierId(order.optLong("courierId"));
		orderEntity.setCreateTime(order.optLong("createTime"));
		orderEntity.setCourierPhone(StringUtils.nullToEmpty(order.optString("courierTel")));
		orderEntity.setCourierName(StringUtils.nullToEmpty(order.optString("courierName")));
		orderEntity.setGotTime(order.optLong("gotTime"));
		orderEntity.setComCode(StringUtils.nullToEmpty(order.optString("comCode")));
		// The server's "id" is stored as orderId, not as the entity's own id.
		orderEntity.setOrderId(order.optLong("id"));
		orderEntity.setIsDelete(order.optInt("isDelete"));
		// Read from the key "isModefied"; a missing key gives 0.
		orderEntity.setIsModified(order.optInt("isModefied"));
		orderEntity.setLastModify(order.optLong("lastModify"));
		orderEntity.setNumber(StringUtils.nullToEmpty(order.optString("number")));
		orderEntity.setPushToken(StringUtils.nullToEmpty(order.optString("pushToken")));
		orderEntity.setRecAddress(StringUtils.nullToEmpty(order.optString("recAddress")));
		orderEntity.setRecName(StringUtils.nullToEmpty(order.optString("recName")));
		orderEntity.setRecTel(StringUtils.nullToEmpty(order.optString("recTel")));
		orderEntity.setRemark(StringUtils.nullToEmpty(order.optString("remark")));
		// org.json optDouble returns NaN for a missing key, so either score can be NaN.
		orderEntity.setScore1(order.optDouble("score1"));
		orderEntity.setScore2(order.optDouble("score2"));
		orderEntity.setSendAddress(StringUtils.nullToEmpty(order.optString("sendAddress")));
		orderEntity.setSendName(StringUtils.nullToEmpty(order.optString("sendName")));
		orderEntity.setSendTel(StringUtils.nullToEmpty(order.optString("sendTel")));
		orderEntity.setStatus(StringUtils.nullToEmpty(order.optString("status")));
		orderEntity.setTime(StringUtils.nullToEmpty(order.optString("time")));
		orderEntity.setUserId(StringUtils.nullToEmpty(order.optString("userId")));
		// The server's userLogo and userName fill the avatar and name fields.
		orderEntity.setUserAvatar(StringUtils.nullToEmpty(order.optString("userLogo")));
		orderEntity.setUserName(StringUtils.nullToEmpty(order.optString("userName")));
		orderEntity.setCallTime(order.optLong("callTime"));
		orderEntity.setMsgContent(StringUtils.nullToEmpty(order.optString("sms")));
		return orderEntity;
	}
}
