package com.Dornemex.Express.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.databinding.HomeOperBigViewBinding;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.text.StringUtils;

/**
 * The large function slot on the home page (left side): logo, name, intro, a button text and an
 * optional corner label, bound from a module config.
 */
public class HomeOperBigView extends ConstraintLayout {

    private HomeOperBigViewBinding binding;

    public HomeOperBigView(Context context) {
        this(context, null);
    }

    public HomeOperBigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOperBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = HomeOperBigViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public HomeOperBigView setLogo(String url) {
        ImageLoader.load(binding.ivOpImage, url);
        return this;
    }

    public HomeOperBigView setName(String name) {
        binding.tvOpTitle.setText(name);
        return this;
    }

    public HomeOperBigView setIntro(String intro) {
        binding.tvOpDes.setText(intro);
        return this;
    }

    public HomeOperBigView setButtonText(String text) {
        binding.tvOpBtn.setText(text);
        binding.tvOpBtn.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * An empty label hides the corner badge.
     */
    public HomeOperBigView setLabel(String label) {
        binding.tvAdsLabel.setText(label);
        binding.tvAdsLabel.setVisibility(StringUtils.isNullOrEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }
}
