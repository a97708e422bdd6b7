/*
 * Settings row with a left icon and title, an optional right text, a red count dot, a "new" icon
 * and a bottom divider. Every constructor inflates the row layout into this view and caches its
 * children. The attribute constructor also applies values set in XML. Most setters check their
 * cached view for null first. The right text serves both as plain text and, through
 * setShowMessageTips, as a red count badge.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class SettingItemView extends RelativeLayout {
	
	private TextView leftText;
	private TextView rightText;
	private ImageView leftDrawable;
	private View bottomDivider;
	private TextView msgRedDot;
	private ImageView messageNewIcon;

	public SettingItemView(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * Inflating with this view as root attaches the row layout to it and returns the view itself.
	 */
	private void initView(Context context){
		View view = View.inflate(context, R.layout.setting_item_view, this);
		leftText = (TextView) view
				.findViewById(R.id.setting_item_name);
		msgRedDot = (TextView) view.findViewById(R.id.tv_chat_message_count);
		rightText = (TextView) view
				.findViewById(R.id.setting_item_right_name);
		leftDrawable = (ImageView) view
				.findViewById(R.id.setting_item_left_drawable);
		bottomDivider = view.findViewById(R.id.setting_item_bottom_divider);
		messageNewIcon = (ImageView) view.findViewById(R.id.setting_item_message_new);
	}
	/**
	 * Only the size goes back to 15. The color, background and gravity set by setShowMessageTips
	 * remain.
	 */
	public void hideRightText(){
		if(rightText != null){
			rightText.setVisibility(GONE);
			rightText.setTextSize(15);
		}
	}
	public void showMessageNew(){
		if(messageNewIcon != null){
			messageNewIcon.setVisibility(VISIBLE);
		}
	}
	
	public void setBottomDividerVisibility(int visibility){
		if(bottomDivider != null){
			bottomDivider.setVisibility(visibility);
		}
	}
	/**
	 * A null bitmap is ignored, and the current image stays.
	 */
	public void setLeftDrawable(Bitmap bitmap){
		if(leftDrawable != null && bitmap != null){
			leftDrawable.setImageBitmap(bitmap);
		}
	}
	public void setLeftText(SpannableStringBuilder builder){
		if(null != leftText){
			leftText.setText(builder);
			// LinkMovementMethod lets clickable spans inside the builder respond to taps.
			leftText.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	public void setLeftTextSize(float size){
		if(null != leftText){
			leftText.setTextSize(size);
		}
	}
	
	/**
	 * A count above zero shows the dot with its number, so 3 shows "3". Zero or a negative count
	 * hides the dot.
	 */
	public void setMsgRedDot(int count) {
		if(count > 0) {
			msgRedDot.setVisibility(VISIBLE);
			msgRedDot.setText(String.valueOf(count));
		} else {
			msgRedDot.setVisibility(GONE);
		}
	}
	
	/**
	 * Also makes the right text visible again after hideRightText.
	 */
	public void setRightText(String text){
		if(rightText != null){
			rightText.setVisibility(VISIBLE);
			rightText.setText(text);
		}
	}
	
	public void setRightTextColor(int color){
		if(rightText != null){
			rightText.setTextColor(color);
		}
	}
	
	public void setRightTextSize(float size){
		if(rightText != null){
			rightText.setTextSize(size);
		}
	}
	
	public void setRightTextVisibility(int visibility){
		if(rightText != null){
			rightText.setVisibility(visibility);
		}
	}
	
	/**
	 * Turns the right text into a centered, white-on-red rounded badge at 12sp that shows the
	 * count. It is made visible even when the count is zero.
	 */
	public void setShowMessageTips(int count){
		if(rightText != null){
			rightText.setVisibility(VISIBLE);
			rightText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			rightText.setBackgroundResource(R.drawable.shape_red_rectangle_round_corner);
			rightText.setTextSize(12);
			rightText.setGravity(Gravity.CENTER);
			rightText.setText(String.valueOf(count));
		}
	}

	
	public void setTitle(String text){
		if(leftText != null){
			leftText.setText(text);
		}
	}
	
	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// Default title size for rows built from XML. It is applied before the attributes are
		// read, so an XML value can still override it; the single-argument constructor does not
		// set it.
		leftText.setTextSize(16);

		//获取xml中设置的数据  
		 TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);  
	        //获取属性的个数  
	     int n = a.getIndexCount();     
	     // getIndexCount counts only the attributes actually given in XML, so unset ones keep the
	     // layout's own defaults.
	     for (int i = 0; i < n; i++) {
	          int attr = a.getIndex(i);     
	          // The case labels are indexes into the R.styleable.SettingItemView array, so they
	          // must match its generated SettingItemView_* indexes.
	          switch (attr)  {     
	              case 3: // 左侧文字
	                  String leftTextString = a.getString(attr);  
	                  leftText.setText(leftTextString);     
	                  break;    
	             case 1: // 左侧文字颜色
	                 int leftTextColor = a.getColor(attr, Color.BLACK);  
	                 leftText.setTextColor(leftTextColor);    
	                 break;  
	            case 2: // 左侧图标
	                Drawable leftDrawableDr = a.getDrawable(attr);  
	                leftDrawable.setImageDrawable(leftDrawableDr);  
	                break;  
	            case 5: // 右侧文字
	                String rightTextString = a.getString(attr);  
	                rightText.setVisibility(VISIBLE);
	                rightText.setText(rightTextString);  
	                break;  
	            case 4: // 右侧文字颜色
	                int rightTextColor = a.getColor(attr, Color.BLACK);  
	                rightText.setTextColor(rightTextColor);   
	                break;     
	            case 0: // 底部分割线是否显示
	            	// true shows the divider; false removes it from layout with GONE.
	            	boolean bottomDividerVisibility = a.getBoolean(attr, true);
	            	bottomDivider.setVisibility(bottomDividerVisibility ? VISIBLE : GONE);
	            	break;
	        }    
	      }  
	     // Returns the TypedArray to the framework for reuse, so it must not be read after this
	     // point.
	     a.recycle();        
		 
	}

	public void setLeftIconLayoutParams(RelativeLayout.LayoutParams layoutParams) {
		if(null != leftDrawable) {
			leftDrawable.setLayoutParams(layoutParams);
		}
	}

	public void hideMessageNew() {
		if(messageNewIcon != null){
			messageNewIcon.setVisibility(GONE);
		}
	}
}
