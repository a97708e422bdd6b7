/*
 * A refresh header whose tip text shows a count read from preferences, beside a GIF that is
 * stopped, rewound or started as the state changes. The constructors inflate
 * R.layout.layout_custom_loading and open a preferences file. The state method a(l, b_2, b_2)
 * updates the GIF and the tip, and a(l, boolean) shows a finished or failed text. The count is
 * keyed by "expressNo_" plus type, so setType must run before saveExpressCount and before the next
 * state change for both to use the same key. Most of the other overrides have empty bodies.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.AppContext;

import com.Dornemex.Express.R;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CustomClassicHeader extends RelativeLayout implements i {
  private TextView tipsView;
  private GifDrawable gifDrawable;
  /**
   * Selects the preference key suffix; while it is 0 the header reads and writes "expressNo_0".
   */
  private int type = 0;
  /**
   * Obtained through AppContext.getAppContext() rather than the constructor's context; every
   * instance uses the one file named "CustomClassicHeader".
   */
  private SharedPreferences prefs;

  public CustomClassicHeader(Context context) {
    super(context);
    initView(context);
  }

  public void setType(int type) {
    this.type = type;
  }

  public CustomClassicHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CustomClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View.inflate(context, R.layout.layout_custom_loading, this);
    tipsView = (TextView) findViewById(R.id.tv_message_tips);
    GifImageView gifImageView = (GifImageView) findViewById(R.id.iv_refresh_img);
    Drawable drawable = gifImageView.getDrawable();
    // The GIF is only controlled when the image holds a GifDrawable; otherwise gifDrawable stays
    // null and each state branch skips it. It is stopped here so nothing animates before
    // refreshing.
    if (drawable instanceof GifDrawable) {
      gifDrawable = (GifDrawable) drawable;
      gifDrawable.stop();
    }
    gifImageView.setFreezesAnimation(false);
    prefs =
        AppContext.getAppContext()
            .getSharedPreferences("CustomClassicHeader", Context.MODE_PRIVATE);
  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }

  @Override
  @NonNull
  public c_2 getSpinnerStyle() {
    return c_2.Translate;//指定为平移，不能null栗子:Scale
  }

  @Override
  public void setPrimaryColors(int... colors) {

  }

  @Override
  public void a(float percent, int offset, int height, int extendHeight) {

  }

  @Override
  public void b(float percent, int offset, int height, int extendHeight) {

  }

  @Override
  public void a(@NonNull k kernel, int height, int extendHeight) {

  }

  @Override
  public void b(l refreshLayout, int height, int extendHeight) {

  }

  @Override
  public void a(@NonNull l refreshLayout, int height, int extendHeight) {

  }

  @Override
  public void a(float percentX, int offsetX, int offsetMax) {

  }

  @Override
  public void a(l refreshLayout, b_2 oldState, b_2 newState) {
    // None falls through to PullDownToRefresh, which stops the GIF and rewinds it to frame 0;
    // states not listed leave the tip and the GIF unchanged.
    switch (newState) {
      case None:
      case PullDownToRefresh:
        if (gifDrawable != null) {
          gifDrawable.stop();
          gifDrawable.seekTo(0);
        }
        // Each branch rereads the count and defaults to 0. For example, after setType(2) and
        // saveExpressCount(12), "expressNo_2" holds 12 and the tip shows 12.
        tipsView.setText(String.format("共有%d个快递单", prefs.getLong("expressNo_"+type,0)));
        break;
      case Refreshing:
        if (gifDrawable != null) {
          gifDrawable.start();
        }
        tipsView.setText(String.format("%d个快递单更新中", prefs.getLong("expressNo_"+type,0)));
        break;
      case ReleaseToRefresh:
        if (gifDrawable != null) {
          gifDrawable.stop();
        }
        tipsView.setText(String.format("共有%d个快递单", prefs.getLong("expressNo_"+type,0)));
        break;
    }

  }

  @Override
  public int a(@NonNull l refreshLayout, boolean success) {
    // The returned 500 is the same whether or not success is true.
    if (success) {
      tipsView.setText("更新完成");
    } else {
      tipsView.setText("更新失败");
    }
    return 500;
  }

  @Override
  public boolean a() {
    return false;
  }

  public void saveExpressCount(long no) {
    // apply writes to disk in the background, but reads through this same prefs object see the new
    // value at once.
    prefs.edit().putLong("expressNo_"+type,no).apply();
  }
}
