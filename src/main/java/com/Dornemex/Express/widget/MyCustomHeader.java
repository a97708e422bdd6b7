/*
 * A refresh header with fixed tip texts and a GIF. Like CustomClassicHeader, it inflates
 * R.layout.layout_custom_loading and keeps the GIF stopped until it is needed. The state method
 * a(l, b_2, b_2) changes the GIF and the tip together. a(l, boolean) shows a finished or failed
 * text and returns 500 either way. It keeps no preferences or type, so its texts never depend on
 * stored data; the other overrides have empty bodies or return fixed values.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MyCustomHeader extends RelativeLayout implements i {
  private TextView tipsText;
  private GifDrawable gifDrawable;

  public MyCustomHeader(Context context) {
    super(context);
    initView(context);
  }

  public MyCustomHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public MyCustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View.inflate(context, R.layout.layout_custom_loading, this);
    tipsText = (TextView) findViewById(R.id.tv_message_tips);
    GifImageView gifImageView = (GifImageView) findViewById(R.id.iv_refresh_img);
    Drawable drawable = gifImageView.getDrawable();
    // gifDrawable stays null when the image holds another kind of drawable, and every GIF call
    // below checks for that.
    if (drawable instanceof GifDrawable) {
      gifDrawable = (GifDrawable) drawable;
      gifDrawable.stop();
    }
    gifImageView.setFreezesAnimation(false);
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
    switch (newState) {
      // None shares the pull-down branch, which stops the GIF and rewinds it to frame 0 so the
      // next pull starts from the beginning; states not listed leave the text and GIF as they
      // were.
      case None:
      case PullDownToRefresh:
        if (gifDrawable != null) {
          gifDrawable.stop();
          gifDrawable.seekTo(0);
        }
        tipsText.setText("下拉刷新");
        break;
      case Refreshing:
        if (gifDrawable != null) {
          gifDrawable.start();
        }
        tipsText.setText("刷新中...");
        break;
      // This stops the GIF without rewinding, so it holds its current frame until Refreshing
      // starts it again.
      case ReleaseToRefresh:
        if (gifDrawable != null) {
          gifDrawable.stop();
        }
        tipsText.setText("释放立即刷新");
        break;
    }

  }

  @Override
  public int a(@NonNull l refreshLayout, boolean success) {
    if (success) {
      tipsText.setText("更新完成");
    } else {
      tipsText.setText("更新失败");
    }
    return 500;
  }

  @Override
  public boolean a() {
    return false;
  }
}
