/*
 * Supplies a guide overlay view that shows one line of text. getView inflates a layout without a
 * parent and puts the constructor's content into its text view. The other overrides return fixed
 * constants, so every instance is placed the same way and only the text differs.
 */
package com.Dornemex.Express.module.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.blog.www.guideview.Component;

public class GuideLineComponent implements Component {

  String content = null;

  public GuideLineComponent(String content) {
        this.content = content;
  }

  @Override
  public View getView(LayoutInflater inflater) {
      LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_guide_line_simple, null);
      TextView tv = ll.findViewById(R.id.tv_guide_content);
      tv.setText(content);
      return ll;
  }

  @Override
  public int getAnchor() {
     return 4;
  }

  @Override
  public int getFitPosition() {
      return 48;
  }

  @Override
  public int getXOffset() {
      return 0;
  }

  @Override
  public int getYOffset() {
      return 10;
  }

}
