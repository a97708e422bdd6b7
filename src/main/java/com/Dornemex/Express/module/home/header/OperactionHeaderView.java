/*
 * Builds a paged, horizontally swipeable row of icon shortcuts from a list of config entries, with
 * dot indicators under the pager. The constructor fixes the usable width, then init runs
 * computeSizes, buildPages, the header inflation, addIndicators and setupViewPager in that order,
 * because each later step reads the pageSize, pageCount and itemMargin fields set earlier. A click
 * on an item records a tracking event, then opens the entry's URL in a web page, routes its page
 * path, or asks for confirmation and launches a WeChat mini program.
 */
package com.Dornemex.Express.module.home.header;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.UploadLogManager;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginViewUtil;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.HomeMiniConfigBean;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class OperactionHeaderView {

	FragmentActivity activity;

	//单项宽度65Dp
	private static final int itemWidth = DensityUtils.dp2px(65);
	//Item项的最小间距,最小都要4dp
	private static final int itemSpacing = DensityUtils.dp2px(4);
	//item的高度
	private static final int itemHeight = DensityUtils.dp2px(80);
	//左右预留间距：因为Viewage存在，实际宽度不是整个屏幕宽度
	private int screenWidth;

	/**
	 * One horizontal LinearLayout per page; the list index is the pager position used by the
	 * adapter.
	 */
	List<ViewGroup> pageViews;
	/**
	 * Holds one dot per page, or none when there is a single page.
	 */
	private List<ImageView> indicatorViews;

	private List<HomeMiniConfigBean.MiniConfigBean> configs;
	/**
	 * pageSize is items per page, pageCount is pages, itemCount is configs.size(); itemMargin is
	 * the left and right margin of each item.
	 */
	int pageSize, pageCount, itemCount, leftPadding = 0, itemMargin;
	LayoutInflater inflater;
	private View rootView;

	public OperactionHeaderView(FragmentActivity activity,List<HomeMiniConfigBean.MiniConfigBean> configs){
		this.activity=activity;
		this.configs=configs;
		// Takes 34dp (4dp + 30dp) off the full screen width; every later size calculation uses
		// this reduced width.
		screenWidth= DensityUtils.getScreenWidth(activity)- DensityUtils.dp2px(4)- DensityUtils.dp2px(30);
		inflater = LayoutInflater.from(activity);
		init();
	}

	public void init() {
		// Must run first: buildPages and addIndicators loop over pageCount and pageSize.
		computeSizes();


		pageViews = buildPages();
		// Inflated with no parent, so the caller must attach the view returned by getRootView.
		rootView= inflater.inflate(R.layout.view_operaction_header, null);
		//构建指示器视图
		LinearLayout mLinearLayout = (LinearLayout) rootView.findViewById(R.id.layout_circles);


		// Created before addIndicators fills it; the pager listener reads the same list on every
		// page change.
		indicatorViews = new ArrayList<ImageView>();
		addIndicators(mLinearLayout);
		setupViewPager(rootView);

	}

	private void addIndicators(LinearLayout  mLinearLayout) {
		//若PageCount>1才显示
		if (pageCount <= 1) {
			// With one page no dots are added, so indicatorViews stays empty and onPageSelected
			// does nothing.
			return;
		}
		// 根据内容构建指示器视图
		for (int i = 0; i < pageCount; i++) {
			ImageView iv = new ImageView(activity);
			LinearLayout.LayoutParams ip1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The horizontal margins are 10 raw pixels, while the vertical margins are converted
			// from 6dp.
			ip1.setMargins(10, DensityUtils.dp2px(6),10,DensityUtils.dp2px(6)); // 设置左右间距
			iv.setLayoutParams(ip1);
			iv.setImageResource(R.drawable.header_label_normal);
			indicatorViews.add(iv);
			mLinearLayout.addView(iv);
			// 设置初始选中编号
			if (i == 0) {
				// The first dot starts selected to match the pager's initial page 0.
				iv.setImageResource(R.drawable.header_label_choosed);
			}
		}
	}

	//计算每页个数、页数与间距
	private void computeSizes() {
		LogUtils.d("ScreeWidth : "+ screenWidth);

		// Starts from the count that QuickLoginViewUtil derives from the width, item width and the
		// spacing on both sides. The branches below adjust it by itemCount. With a value of 5: 3
		// items gives pageSize 3; 7 items gives min(5,7)=5; 1 item fails both tests and keeps 5.
		pageSize = QuickLoginViewUtil.getPageCount(screenWidth, itemWidth, itemSpacing, itemSpacing);

		itemCount =configs.size();
		if (itemCount <pageSize && itemCount >= pageSize / 2) {
			pageSize = itemCount;
		} else if (itemCount >= pageSize || itemCount >= pageSize / 2) {
			pageSize = Math.min(pageSize, itemCount);
		}
		// These three results all depend on the final pageSize, and both computePageCount and
		// computeItemMargin divide by it.
		pageCount = computePageCount();
		leftPadding = computeLeftPadding();
		itemMargin = computeItemMargin();

	}

	private int computePageCount() {
		//计算页数，不足一页按一页算
		int pageCount = itemCount / pageSize;
		int remain = itemCount % pageSize;
		if (pageCount == 0) {
			return ++pageCount;
		} else if (remain == 0) {
			return pageCount;
		} else {
			return  ++pageCount;
		}
	}

	private List<ViewGroup> buildPages() {
		List<ViewGroup> mPageViews= new ArrayList<>();
		LinearLayout.LayoutParams itemParams = null;
		for (int i = 0; i < pageCount; i++) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		layout.setGravity(Gravity.FILL_HORIZONTAL);// FILL_HORIZONTAL:填满水平方向
		// j covers the slice [pageSize*i, getPageEndIndex(i)). j is also passed as the item's
		// position for click tracking.
		for (int j = pageSize * i, end = getPageEndIndex(i); j < end; j++) {
			if(j==pageSize * i) {
				// Each item gets fresh params of itemWidth by itemHeight with itemMargin on both
				// sides, so it takes up itemWidth + 2*itemMargin.
				itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
				itemParams.rightMargin=itemParams.leftMargin=itemMargin;
				itemParams.gravity=Gravity.CENTER_VERTICAL;
				layout.addView(createItemView(configs.get(j),itemParams,j));
			}else{
				itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
				itemParams.rightMargin=itemParams.leftMargin=itemMargin;
				itemParams.gravity=Gravity.CENTER_VERTICAL;
				layout.addView(createItemView(configs.get(j),itemParams,j));

			}

		}
		mPageViews.add(layout);
	}
		return mPageViews;
	}

	public int getPageEndIndex(int pageIndex) {
		// Exclusive end index clamped to itemCount. With pageSize 5 and 7 items, page 1 computes
		// 10 and returns 7.
		int end = pageSize * (pageIndex + 1);
		if (end < itemCount) {
			return end;
		} else {
			return itemCount;
		}
	}

	//每页排列多少个：间距多大,居中显示
	private int computeItemMargin(){
		// Divides the width evenly among the items on a page and halves the leftover. For example,
		// 1000px / 4 = 250; 250 - 195 = 55; 55 / 2 gives a margin of 27 per side, raised to
		// itemSpacing if smaller.
		int content=screenWidth /pageSize-itemWidth;
		content=content/2;
		//itemSpacing 最小间距是4
		int itemMargin=content>itemSpacing?content:itemSpacing;
		return itemMargin;
	}

	//计算左间距
	private int computeLeftPadding(){
		// Half of the width left after pageSize items, each with itemWidth and two spacings. It
		// can be negative when pageSize is more than fits.
		int distanceTotal=screenWidth-pageSize*(itemWidth+itemSpacing+itemSpacing);
		return distanceTotal/2;
	}

	public View inflateItemView() {
		return inflater.inflate(R.layout.item_new_header, null);
	}


	private View createItemView(final HomeMiniConfigBean.MiniConfigBean miniConfigBean, LinearLayout.LayoutParams params, final int position){
		final View itemView=inflateItemView();
		// The click handler reads the bean back from this tag and ignores clicks whose tag is not
		// a MiniConfigBean.
		itemView.setTag(miniConfigBean);
		itemView.setLayoutParams(params);

		LinearLayoutCompat tipslayout = (LinearLayoutCompat) itemView.findViewById(R.id.ll_tips);

		ImageView imgHeader = (ImageView) itemView.findViewById(R.id.iv_header_img);
		TextView tvHeaderTitle=(AppCompatTextView)itemView.findViewById(R.id.tv_header_title);
		TextView tvHeaderLabel=(TextView)itemView.findViewById(R.id.tv_header_label);
		// setMaxEms and the substring below both limit the label to six characters, e.g. an
		// eight-character tip shows only its first six.
		tvHeaderLabel.setMaxEms(6);     //最大显示6个字

		String miniconfigTip=miniConfigBean.getTips();
		//有标签信息
		if(StringUtils.isNotBlank(miniconfigTip)){
			tvHeaderLabel.setText(miniconfigTip);
			if(miniconfigTip.length()>6){  //最多显示6个字
				tvHeaderLabel.setText(miniconfigTip.substring(0,6));

			}
			// The tips container is shown only for a non-blank tip, so items without one show no
			// empty badge.
			tipslayout.setVisibility(View.VISIBLE);
		}else {
			tipslayout.setVisibility(View.GONE);
		}

		// The logo is requested at 30 by 30, with a blank placeholder until it loads.
		ImageLoader2.loadImage(ImageLoadConfig.create(30,30)
						.context(activity)
						.url(miniConfigBean.getLogo())
						.into(imgHeader)
						.placeholder(R.drawable.ico_blank_pic)
						.build()
				);
		tvHeaderTitle.setText(miniConfigBean.getName());
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = itemView.getTag();
				HomeMiniConfigBean.MiniConfigBean minibean=null;
				if(tag instanceof HomeMiniConfigBean.MiniConfigBean){
					minibean=(HomeMiniConfigBean.MiniConfigBean)tag;
				}
				if(minibean==null) return;

				// Uses position + 1, so the first item reports "icon1" and "homepage_icon1_click".
				EventTracker.onEvent("home_page", "首页", "icon" + (position + 1), "homepage_icon" + (position + 1) + "_click", EventTracker.buildParams("homepage_xinrenquan"));
				//有外链：oldAppId与Url都可能为空
				//优先判断链接
				if(StringUtils.isNotEmpty(minibean.getUrl())) {
					WebPageActivity.start(activity,minibean.getUrl());
				}else if(StringUtils.isEmpty(minibean.getOldAppId())){
					String pagePath=minibean.getPagePath();
					AppLinkHelper.route(activity, pagePath, new ResultCallback<String>() {
						@Override
						public void onSuccess(String uri) {

						}
						@Override
						public void onError(String s) {
							// On a routing failure the user sees a toast, and a type "B" log is
							// uploaded containing the string the error returned.
							ToastUtil.show("跳转失败,请反馈给客服");
							//上传错误日志，通知路径不可用！
							UploadLogParamsData infomation=new UploadLogParamsData();
							infomation.setData(String.format("金刚区路径：%s配置错误，跳转不了",s));
							infomation.setType("B");
							UploadLogManager.Companion.getINSTANCE().uploadLog(infomation);
						}
					});
				}else{
					//小程序操作
					String appid = minibean.getOldAppId();
					String oldpath = minibean.getPagePath();
					String path;
					try {
						// The page path is URL-decoded as UTF-8; if that encoding is rejected, the
						// raw path is used.
						path = URLDecoder.decode(oldpath, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						path = oldpath;
					}

					// The API object and request are built on each click, but the request is only
					// sent if the user confirms; cancelling does nothing.
					IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

					final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
					req.userName = appid; // 小程序原始id
					req.path = path;

					//打开小程序前弹框确认
					DialogUtils.showConfirmDialog(activity, "温馨提示", "即将打开微信小程序进行操作", "确认", "取消",
							new ConfirmDialog.DialogButtonListener() {
								@Override
								public void onCancel() {

								}

								@Override
								public void onConfirm() {
									req.miniprogramType = 0;
									api.sendReq(req);
								}
							});
				}

			}
		});


		return itemView;

	}



	private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// 设置底部小点选中状态
			int count = indicatorViews.size();
			for (int i = 0; i < count; i++) {
				// Every dot is first set to selected, then each dot other than position is reset,
				// so only the current page's dot ends up selected.
				indicatorViews.get(i).setImageResource(R.drawable.header_label_choosed);
				if (position != i) {
					indicatorViews.get(i).setImageResource(R.drawable.header_label_normal);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}

		@Override
		public void onPageScrolled(int i, float v, int i1) {


		}
	};

	//设置ViewPager
	private void setupViewPager(View view) {
		ViewPager mViewpage = (ViewPager) view.findViewById(R.id.mViewPager);
		mViewpage.setAdapter(new PagerAdapter() {
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// Pages stay in pageViews after removal, so instantiateItem re-adds the same view
				// objects instead of building new ones.
				container.removeView((View) object);
			}

			@Override
			// 类似与BaseAdapter中的getCount
			public int getCount() {
				return pageViews == null ? 0 : pageViews.size();
			}

			// 类似与listView中的getView方法要返回去的item布局对象
			public Object instantiateItem(ViewGroup container, int position) {

				// Hands back the prebuilt page as the key object, which isViewFromObject then
				// matches by identity.
				ViewGroup page = pageViews.get(position);
				// 把返回去的view添加到ViewPager中
				container.addView(page);
				return page;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		mViewpage.addOnPageChangeListener(pageChangeListener);
		// Tells the pager that the adapter's count is now final after the adapter has been
		// attached.
		mViewpage.getAdapter().notifyDataSetChanged();
	}


	/**
	 * Returns the header inflated in init, which holds the pager and the dots; it is created once
	 * per instance.
	 */
	public View getRootView(){
		return rootView;
	}

}
