/*
 * A title bar view of fixed height that inflates its own row (back button, left text, title, right
 * text, right image, second image) and offers chainable setters that return the bar. Every
 * constructor calls initView, which caches the child views, paints the default bar color and sets
 * a full-width, 54 dp layout. setListener attaches all the click handling at once.
 * setTitleBarListener adapts the other listener interface to setListener, and the two nested
 * interfaces let a page implement either of two method names for each click.
 */
package com.Dornemex.Express.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class TitleBar extends RelativeLayout {
    private ImageButton backButton;
    private TextView leftTextView;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightImage;
    private ImageView secondImage;

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TextView getTvRight() {
        return rightText;
    }

    public ImageView getIvRight() {
        return rightImage;
    }

    private void initView() {
        // Inflates into this view itself, so the lookups below search the bar's own children;
        // activity_title must contain all six ids.
        inflate(getContext(), R.layout.activity_title, this);
        backButton = (ImageButton) findViewById(R.id.activity_title_back);
        leftTextView = (TextView) findViewById(R.id.activity_title_left_text);
        titleText = (TextView) findViewById(R.id.activity_title_text);
        rightText = (TextView) findViewById(R.id.activity_title_text_right);
        rightImage = (ImageView) findViewById(R.id.activity_title_image_right);
        secondImage = (ImageView) findViewById(R.id.activity_title_second_image);
        setBackgroundColor(AppContext.getColor(R.color.blue_kuaidi100));
        // Used when the bar is added in code without params; when it is inflated from XML, the
        // parent's params from the attributes replace these after construction.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(54));
        setLayoutParams(layoutParams);
    }

    public TitleBar setLeftText(String leftText) {
        // Showing the left text hides the back button; setBackVisible(true) can show it again
        // beside the text.
        leftTextView.setText(leftText);
        leftTextView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        return this;
    }



    public TitleBar setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBar setLeftTextVisible(boolean visible) {
        leftTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBar setTitleRes(int titleRes) {
        this.titleText.setText(titleRes);
        return this;
    }

    public TitleBar setTitle(String title) {
        this.titleText.setText(title);
        return this;
    }


    public TitleBar setRightTextRes(int rightTextRes) {
        // An id of 0 leaves the right text as it was, unlike setRightImageRes, which hides its
        // view on 0.
        if (rightTextRes == 0) {
            return this;
        }
        rightText.setText(rightTextRes);
        rightText.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setRightText(String str) {
        rightText.setText(str);
        // Visibility follows the text: null or empty hides the view, anything else shows it.
        if (StringUtils.isNullOrEmpty(str)) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setVisibility(VISIBLE);
        }
        return this;
    }

    public String getRightStr() {
        // Reports "" while the right text is hidden, whatever text the view still holds.
        if (rightText.getVisibility() == View.VISIBLE) {
            return rightText.getText().toString();
        } else {
            return "";
        }
    }


    public TitleBar setRightImageRes(int rightImageRes) {
        // An id of 0 hides the right image, so it also clears an icon shown earlier.
        if (rightImageRes == 0) {
            rightImage.setVisibility(View.GONE);
            return this;
        }
        rightImage.setImageResource(rightImageRes);
        rightImage.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setSecondImageRes(int rightImageRes) {
        // An id of 0 leaves the second image unchanged; no setter in this class hides it again.
        if (rightImageRes == 0) {
            return this;
        }
        secondImage.setImageResource(rightImageRes);
        secondImage.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setBarColor(int color) {

        setBackgroundColor(color);
        return this;
    }

    /**
     * The listener must be non-null. The right image also calls onRightTextClick, and both the
     * back button and the left text call onLeftClick.
     */
    // ---- The same setters under the names the pages use.

    public TitleBar setTitleText(String title) {
        return setTitle(title);
    }

    public String getTitleText() {
        return titleText.getText().toString();
    }

    public TitleBar setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public int getTitleColor() {
        return titleText.getCurrentTextColor();
    }

    public TitleBar setTextRight(String text) {
        return setRightText(text);
    }

    public TitleBar setTextRight(int rightTextRes) {
        return setRightTextRes(rightTextRes);
    }

    public TitleBar setImageRight(int rightImageRes) {
        return setRightImageRes(rightImageRes);
    }

    public TitleBar setRightIcon(int rightImageRes) {
        return setRightImageRes(rightImageRes);
    }

    public TitleBar setSecondImageRight(int imageRes) {
        return setSecondImageRes(imageRes);
    }

    public TitleBar setRightSubIcon(int imageRes) {
        return setSecondImageRes(imageRes);
    }

    public TitleBar setBackIcon(int backIconRes) {
        backButton.setImageResource(backIconRes);
        return this;
    }

    public TitleBar setBackBtnVisible(boolean visible) {
        return setBackVisible(visible);
    }

    /**
     * Pads the bar's content down by top pixels (e.g. the status bar height on an immersive page),
     * keeping the other paddings.
     */
    public TitleBar setContentPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        return this;
    }

    public TitleBar setTitleBarBackground(int color) {
        return setBarColor(color);
    }

    public TitleBar setTitleBarListener(TitleBarListener listener) {
        return setListener(listener);
    }

    public TitleBar setListener(final TitleBarListener listener) {
        // Each call replaces the handlers on all five views, so the listener passed last wins.
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightTextClick();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
            }
        });
        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
            }
        });
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightTextClick();
            }
        });
        secondImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSecondImageClick();
            }
        });

        return this;
    }

    /**
     * Same clicks as setListener, for pages that implement OnTitleBarClickListener: back (and the
     * left text) calls onBackClick, the right text and right image call onRightClick, the second
     * image calls onSecondRightClick.
     */
    public TitleBar setTitleBarListener(final OnTitleBarClickListener listener) {
        // Each adapted method goes through the page's defaults, e.g. a back tap runs onLeftClick →
        // onBackClick → leftClick unless the page overrides onBackClick.
        return setListener(new TitleBarListener() {
            @Override
            public void onLeftClick() {
                listener.onBackClick();
            }

            @Override
            public void onRightTextClick() {
                listener.onRightClick();
            }

            @Override
            public void onSecondImageClick() {
                listener.onSecondRightClick();
            }
        });
    }

    /**
     * Clicks of the back button (or left text), the right text or image, and the second image.
     * Pages implement them as onBackClick / onRightClick / onSecondRightClick or as leftClick /
     * rightClick / secondRightClick; each default hands on to the other name.
     */
    public interface OnTitleBarClickListener {
        /**
         * A page that overrides neither name gets no action. One that overrides both gets only
         * onBackClick, unless that method calls leftClick itself.
         */
        default void onBackClick() {
            leftClick();
        }

        default void onRightClick() {
            rightClick();
        }

        default void onSecondRightClick() {
            secondRightClick();
        }

        default void leftClick() {
        }

        default void rightClick() {
        }

        default void secondRightClick() {
        }
    }

    /**
     * Clicks of setListener: pages implement onLeftClick / onRightTextClick / onSecondImageClick
     * or leftClick / rightClick / secondRightClick; each default hands on to the other name.
     */
    public interface TitleBarListener {
        /**
         * Overriding onLeftClick skips leftClick entirely, as TitleBaseFragmentActivity does for
         * all three on-methods.
         */
        default void onLeftClick() {
            leftClick();
        }

        default void onRightTextClick() {
            rightClick();
        }

        default void onSecondImageClick() {
            secondRightClick();
        }

        default void leftClick() {
        }

        default void rightClick() {
        }

        default void secondRightClick() {
        }
    }
}
