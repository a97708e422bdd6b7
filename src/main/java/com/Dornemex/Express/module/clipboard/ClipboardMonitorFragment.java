/*
 * Watches the system clipboard and sends each new piece of text to ExpressApi.splitExpressInfo to
 * find a name, phone numbers and a region. A complete address is either posted on the EventBus as
 * a NameAddressBean or cached in AppDataCache; otherwise the text is scanned for tracking numbers.
 * Each candidate number gets its own company lookup, and every finished lookup sends message 0 to
 * the Handler. When every number in the batch has answered, the numbers whose company code is in
 * COM_CODES are posted as a SerializableMapHolder. The last text seen is kept in
 * SharedPreferences, so the same clipboard content is handled only once.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.NameAddressBean;
import com.Dornemex.Express.model.SerializableMapHolder;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.android.volley.toolbox.StringRequest;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.util.log.LogHelper;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.foreground.AppForegroundUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别剪切板中地址信息和运单号的fragment
 */
public class ClipboardMonitorFragment extends Fragment {
	private static final String TAG = "ClipBroadMonitorFragmen";
	/**
	 * Only a number whose looked-up company code equals one of these entries is forwarded. A
	 * number whose company was found but is not listed here is dropped.
	 */
	private static final String[] COM_CODES = new String[] {"shentong",
			"yunda", "yuantong", "zhongtong", "shunfeng", "huitongkuaidi",
			"tiantian", "zhaijisong", "youzhengguonei", "ems"};

	/**
	 * Keyed by tracking number and filled by lookup responses. It is cleared at the start of every
	 * search, so it only holds results for the current batch.
	 */
	private HashMap<String, Company> companyCache; //运单号对应的快递公司缓存
	private ClipboardManager clipboardManager; //系统剪切板
	private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener; //系统剪切板监听
	private SerializableMap resultMap; //识别结果，通过事件抛出
	private Handler handler;
	/**
	 * Rebuilt from scratch each time a batch completes, then handed to resultMap.
	 */
	private List<ClipBoarData> clipDataList;
	private List<String> recognizedNumbers; //缓存的待识别的运单号

	/**
	 * Goes up once per message 0, which is one per finished lookup: success, error or no network.
	 * The batch is complete when this equals recognizedNumbers.size(); for example, with 3 numbers
	 * the third message starts the filtering.
	 */
	private int pendingCount = 0;  //已返回的快递公司查询请求数量，全部返回之后，才抛出到弹框
	/**
	 * Incremented by each search. Every request captures the current value and ignores its
	 * response if the value has changed since, so late replies from older clipboard text are
	 * dropped.
	 */
	private int batchId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogHelper.logError(TAG, "onCreate");
		//初始化变量
		companyCache = new HashMap<>();
		resultMap = new SerializableMap();
		recognizedNumbers = new ArrayList<>();
		clipDataList = new ArrayList<>();
		// Created in onCreate without an explicit Looper, so messages are handled on the thread
		// that created the fragment. The counters and caches it reads are only changed from there.
		handler = new Handler(msg->{
			if(msg.what == 0){
				pendingCount++;
				if(pendingCount == recognizedNumbers.size()){
					clipDataList.clear();
					//全部数据都请求完毕了，所以拿来去公司
					for(String number: recognizedNumbers){
						if(companyCache.containsKey(number)){
							Company company = companyCache.get(number);
							if(company!=null){
								String code = company.getNumber();
								for(String fareCode : COM_CODES){
									if(fareCode.equals(code)){
										ClipBoarData clipBoardData = new ClipBoarData();
										clipBoardData.setComCode(code);
										clipBoardData.setExpNumber(number);
										clipDataList.add(clipBoardData);
									}
								}

							}
						}
					}
					// Nothing is posted when no number mapped to a listed company, so a batch with
					// no matches produces no event.
					if (clipDataList != null && clipDataList.size()>0) {
						resultMap.setList(clipDataList);
						EventBus.getDefault().post(new SerializableMapHolder(resultMap));
					}
					// Reset so the next batch, or a stray extra message, starts counting from
					// zero.
					pendingCount = 0;
				}

			}
			return false;
		});

		clipboardManager = (ClipboardManager) AppContext.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);

		// Changes made while the app is in the background are ignored. On the launcher or an
		// express page the text is fully recognized. On any other page getNewClipText only records
		// the text as seen, so it will not be recognized later either.
		clipChangedListener = () -> {
            if (!AppForegroundUtil.isAppInForeground(ExpressApplication.getAppContext())) {
                LogHelper.logError(TAG,"FRONT");
                return;
            }
            if (isExpressPageForeground()) {
                recognizeClipboard(false);
            } else {
                getNewClipText(clipboardManager);
            }
        };
		//监听系统剪切板变化
		clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
		//识别剪切板
		recognizeClipboard(true);
	}

	/**
	 * 尝试处理剪切板变化
	 */
	@Override
	public void onResume() {
		super.onResume();
		Activity currentActivity = ExpressApplication.getInstance().getCurrentActivity();
		if (currentActivity == null || currentActivity.isFinishing()) {
			return;
		}

		// The text passed to the callback is not used. The clipboard is read again through
		// getNewClipText, which applies the same de-duplication as the listener does.
		ClipboardCompat.readClipboardOnResume(currentActivity,text -> {
			if (isExpressPageForeground()) {
				recognizeClipboard(false);
			} else {
				getNewClipText(clipboardManager);
			}
		});
	}

	/**
	 * 判断当前前台页面是否为桌面或快递页面，如果是的话就 recognizeClipboard(false); 否则只缓存文本。
	 * @return 是桌面或快递页面时返回true
	 */
	private boolean isExpressPageForeground() {
		// Takes the last dot-separated segment of the top activity's class name; for example
		// "a.b.MainActivity" gives "MainActivity". It returns true for any name containing
		// "Launcher", for MainActivity or SearchMainActivity, or for the app's current activity.
		// Any exception, such as a null class name, leaves the result false.
		boolean b = false;
		try {
			String packageName = AppForegroundUtil.getTopActivityClassName();
			String[] names = packageName.split("\\.");
			String shortNameTop = names.length > 0 ? names[names.length - 1] : "";
			LogHelper.logError(TAG, packageName + "|" + shortNameTop);
			if (shortNameTop.contains("Launcher")) {
				b = true;
			} else if(ExpressApplication.getInstance().getCurrentActivity() != null &&
					ExpressApplication.getInstance().getCurrentActivity().getComponentName() != null){
				String fullClassName = ExpressApplication.getInstance().getCurrentActivity().getComponentName().getClassName();
				String[] splits = fullClassName.split("\\.");
				String shortName = splits.length > 0 ? splits[splits.length - 1] : "";
				LogHelper.logError(TAG, fullClassName + "|" + shortName);
				if (shortNameTop.equalsIgnoreCase(MainActivity.class.getSimpleName())
						|| shortNameTop.equalsIgnoreCase(SearchMainActivity.class.getSimpleName())
						|| shortNameTop.equalsIgnoreCase(shortName)) {
					b = true;
				}
			}
		}catch (Exception ignored){}


		return b;
	}

	@Override
	public void onDestroyView() {
		LogHelper.logError(TAG, "onDestroyView");
		// Drops queued count messages and cancels requests under the "sent" tag, so no result is
		// posted after the view is gone.
		handler.removeCallbacksAndMessages(null);
		if (clipboardManager != null && clipChangedListener != null) {
			clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
		}
		ExpressApplication.getInstance().cancelPendingRequests("sent");
		super.onDestroyView();
	}



	/**
	 * 识别剪切板
	 * @param sendEvent 是否发送UI的真实识别结果，<br> 为true时发送结果，处理结果显示UI； <br> 否则只缓存识别结果
	 */
	private void recognizeClipboard(boolean sendEvent) {
		// getNewClipText also stores the text it returns, so a second call with the same clipboard
		// content gets null and stops here.
		String newClipText = getNewClipText(clipboardManager);
		if (newClipText == null) {
			LogHelper.logError(TAG, "content is null");
			return;
		}

		// Only the first entry of "data" is used. When the address is incomplete, the server's
		// "content" text is searched for numbers. When the request fails, the raw clipboard text
		// is searched instead.
		ExpressApi.splitExpressInfo(newClipText,
				response -> {
					if(KuaidiApi.isSuccess(response)){
						JSONArray ary = response.optJSONArray("data");
						if(ary != null && ary.length()>0){
							JSONObject content = ary.optJSONObject(0);
							String text = content.optString("content");
							AddressBook addressBook = new AddressBook();
							addressBook.setGuid(UUID.randomUUID().toString());
							String name = content.optString("name");
							addressBook.setName(name);
							JSONArray mobiles = content.optJSONArray("mobile");
							if(mobiles != null && mobiles.length() > 0){
								// At most two entries are examined. A mobile number goes to phone
								// and a landline-like number goes to fixed phone; a second entry
								// of the same kind overwrites the first.
								int max = Math.min(mobiles.length(), 2);
								for(int idx = 0; idx < max; idx++){
									String phone = mobiles.optString(idx);
									if(PhoneUtils.isMobileNumber(phone)){
										addressBook.setPhone(phone);
									}else{
										//固话
										if(PhoneUtils.isPhoneLike(phone)) {
											addressBook.setFixedPhone(phone);
										}
									}
								}
							}
							JSONObject xzq = content.optJSONObject("xzq");
							if(xzq != null){
								String fullName = xzq.optString("fullName");
								String code = xzq.optString("code");
								String subarea = xzq.optString("subarea");
								addressBook.setXzqName(fullName);
								addressBook.setAddress(subarea);
								addressBook.setXzqNumber(code);
							}

							// The address counts as complete only if a mobile array exists and the
							// name, region full name and subarea are all non-empty.
							if (mobiles != null && xzq != null && !StringUtils.isNullOrEmpty(name)
									&& !StringUtils.isNullOrEmpty(addressBook.getXzqName())
									&& !StringUtils.isNullOrEmpty(addressBook.getAddress())) {
								if(sendEvent){
									//识别结果通知
									EventBus.getDefault().post(new NameAddressBean (text, addressBook));
								}else{
									AppDataCache.getInstance().saveClipBoardAddress(text, addressBook);
								}
							}else{
								searchNumbers(text);
							}
						}
					}else{
						searchNumbers(newClipText);
					}
				});
	}

	private void searchNumbers(String newClipText){
		//先拿到运单号
		recognizedNumbers.clear();
		companyCache.clear();
		batchId++;
		pendingCount = 0;
		handler.removeMessages(0);
		List<String> numbers = ExpressNumberUtils.getExpressNumberList(newClipText);
		boolean hasRealNumber = false;
		if (numbers != null && numbers.size()>0) {
			// Tokens that look like mobile, landline or hyphenated phone numbers are skipped, so
			// only the remaining tokens are looked up.
			for (String number : numbers) {
				if(PhoneUtils.isMobileNumber(number)){
					continue;
				}
				if(PhoneUtils.isLandlineNumber(number)){
					continue;
				}
				if(StringUtils.isValid(number)){
					continue;
				}
				if(PhoneUtils.isHyphenatedPhone(number)){
					continue;
				}
				hasRealNumber = true;
				recognizedNumbers.add(number);
			}
		}
		
		//真正是运单号才去识别
		if(hasRealNumber){
			if(recognizedNumbers!=null && recognizedNumbers.size()>0){
				for(String number : recognizedNumbers){
					// Each lookup ends in exactly one message 0 unless its batch has become stale,
					// so pendingCount can reach the list size.
					queryAutoCompany(number);
				}
			}
		}
	}

	private List<String> getNumbersFromClipboard(ClipboardManager clipboardManager) {
		String newClipText = getNewClipText(clipboardManager);
		if (newClipText == null) {
			return null;
		}

		return ExpressNumberUtils.getExpressNumberList(newClipText);
	}

	/** 读取剪切板文本，与上次缓存的内容相同或为空时返回null **/
	private String getNewClipText(ClipboardManager clipboardManager) {
		//非空处理
		String clipboardText = getClipboardText(clipboardManager).replaceAll(" ","");
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("ClipBroadContent", Context.MODE_PRIVATE);
		String oldContent = sp.getString("content", "");
		if (StringUtils.isNullOrEmpty(clipboardText)) {
			return null;
		}

		if (clipboardText.equals(oldContent)) {
			return null;
		}
		//缓存
		sp.edit().putString("content", clipboardText).apply();
		return clipboardText;
	}

	/**
	 * Only the first item of the primary clip is read, coerced to text with the app context.
	 */
	private String getClipboardText(ClipboardManager clipboardManager) {
		String text = "";
		if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
			ClipData primaryClip = clipboardManager.getPrimaryClip();
			if (primaryClip==null) {
				return text;
			}
			ClipData.Item clipDataItem = primaryClip.getItemAt(0);
			if (clipDataItem==null) {
				return text;
			}
			CharSequence cs = clipDataItem.coerceToText(AppContext.getContext());
			text = text + cs;
		}
		return text;
	}

	/**
	 * 根据运单号获取对应快递公司
	 * @param number 运单号
	 */
	void queryAutoCompany(String number) {
		if (TextUtils.isEmpty(number)) {
			return;
		}
		// Without a network the message is sent at once, so the batch still completes and this
		// number is simply left without a company.
		if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
			String url = ApiBase.resolve("https://www.express-query.example/autonumber/auto?num=" + number);
			final int batch = batchId;
			StringRequest stringReq = new StringRequest(url, result ->{
				if (batch != batchId) {
					return;
				}
				LogHelper.logError("getAutoCompany result is:" + result);
				try {
					if (!StringUtils.isNullOrEmpty(result)) {
						JSONArray jsonArray = new JSONArray(result);
						if (jsonArray.length()>0) {
							// Only the first suggestion's comCode is used. A code unknown to
							// CompanyRepository adds no cache entry, so that number is left out of
							// the result.
							JSONObject json = jsonArray.getJSONObject(0);
							if (json.has("comCode")) {
								String comCode = json.optString("comCode");
								if (!StringUtils.isNullOrEmpty(comCode)) {
									Company company = CompanyRepository.getInstance().findByCode(comCode);
									if (company!=null) {
										companyCache.put(number, company);
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent even when the result is empty or parsing failed, so the count still
				// advances.
				handler.sendEmptyMessage(0);
			},volleyError -> {
				if (batch == batchId) {
					handler.sendEmptyMessage(0);
				}
			});
			ExpressApplication.getInstance().addToRequestQueue(stringReq);

		} else {
			handler.sendEmptyMessage(0);
		}
	}

}
