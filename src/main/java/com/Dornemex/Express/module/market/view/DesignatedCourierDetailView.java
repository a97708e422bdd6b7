/*
 * Shows one courier's name, logo, horizontal tag row and call button, filled from a CourierInfo.
 * Every constructor chains to the three-argument one, which inflates the layout into this view and
 * caches the child references that setInfo relies on. setInfo fills the children and wires the
 * call button to dial the courier's phone, while CourierInfo is a plain holder the caller fills
 * through setters.
 */
package com.Dornemex.Express.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.market.adapter.DesignatedCourierTagsAdapter;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class DesignatedCourierDetailView extends ConstraintLayout {


    public DesignatedCourierDetailView(@NonNull Context context) {
        this(context, null);
    }

    public DesignatedCourierDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignatedCourierDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * These references are null until initViews has run in the constructor.
     */
    ImageView logoView;
    TextView  courierName;
    RecyclerView tagList;
    ImageView callButton;

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(context, R.layout.layout_designated_courier_detail, this);
        courierName = findViewById(R.id.tv_courier_name);
        tagList = findViewById(R.id.rv_tags);
        logoView = findViewById(R.id.iv_logo);
        callButton = findViewById(R.id.iv_call);
    }

    public void setInfo(CourierInfo info) {
        // A null info leaves whatever was shown before unchanged.
        if (info == null) {
            return;
        }
        courierName.setText(info.getName());
        callButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read from the same CourierInfo at click time, so later setter calls
                // on it change the number dialed.
                CallUtils.call(getContext(), info.getPhone());
            }
        });
        // A null or empty phone hides the button, so the listener cannot be triggered without a
        // number.
        callButton.setVisibility(StringUtils.isNullOrEmpty(info.getPhone())? GONE : VISIBLE);
        // An empty logo or the literal text "null" in any letter case skips loading, and the image
        // view keeps its previous image.
        if (StringUtils.isNotEmpty(info.getLogo()) && !"null".equalsIgnoreCase(info.getLogo())) {
            ImageLoader.load(logoView, info.getLogo());
        }
        // Null tags keep the previous adapter; otherwise a new horizontal layout manager and
        // adapter are set on every call.
        if(info.getTags() != null){
            tagList.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
            tagList.setAdapter(new DesignatedCourierTagsAdapter(info.getTags()));
        }
    }

    /**
     * Mutable data holder whose fields stay null until their setters are called.
     */
    public static class CourierInfo {

        private String name;
        private String phone;
        private String logo;
        private List<String> tags;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
