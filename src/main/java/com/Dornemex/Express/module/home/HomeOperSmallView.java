package com.Dornemex.Express.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.databinding.HomeOperSmallViewBinding;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.text.StringUtils;

/**
 * A small function slot on the home page: logo, name, intro and an optional corner label, bound
 * from a module config or from a feed ad (icon, title, description). The primary style is used in
 * the right column next to the big slot, the secondary style in the row of three, where only the
 * name is shown.
 */
public class HomeOperSmallView extends ConstraintLayout {

    private HomeOperSmallViewBinding binding;
    private boolean primaryStyle = true;

    public HomeOperSmallView(Context context) {
        this(context, null);
    }

    public HomeOperSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOperSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = HomeOperSmallViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public HomeOperSmallView setLogo(String url) {
        ImageLoader.load(binding.ivOpImage, url);
        return this;
    }

    public HomeOperSmallView setName(String name) {
        binding.tvOpTitle.setText(name);
        return this;
    }

    public HomeOperSmallView setIntro(String intro) {
        binding.tvOpDes.setText(intro);
        return this;
    }

    /**
     * An empty label hides the corner badge.
     */
    public HomeOperSmallView setLabel(String label) {
        binding.tvAdsLabel.setText(label);
        binding.tvAdsLabel.setVisibility(StringUtils.isNullOrEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    public HomeOperSmallView setIconUrl(String url) {
        return setLogo(url);
    }

    public HomeOperSmallView setOpTitle(String title) {
        return setName(title);
    }

    public HomeOperSmallView setTitleText(String title) {
        return setName(title);
    }

    public HomeOperSmallView setOpDes(String des) {
        return setIntro(des);
    }

    public HomeOperSmallView setDescText(String des) {
        return setIntro(des);
    }

    public HomeOperSmallView applyPrimaryStyle() {
        primaryStyle = true;
        binding.tvOpDes.setVisibility(View.VISIBLE);
        return this;
    }

    public HomeOperSmallView applySecondaryStyle() {
        primaryStyle = false;
        binding.tvOpDes.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides the slot's own content (for example while a feed ad fills the slot) or shows it again
     * in the current style.
     */
    public HomeOperSmallView setContentVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.ivOpImage.setVisibility(visibility);
        binding.tvOpTitle.setVisibility(visibility);
        binding.tvOpDes.setVisibility(visible && primaryStyle ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.tvAdsLabel.setVisibility(View.GONE);
        }
        return this;
    }
}
