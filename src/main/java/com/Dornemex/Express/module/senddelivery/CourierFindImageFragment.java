/*
 * Fragment that shows one image with a caption: onCreate copies the "url" and "title" strings out
 * of its arguments bundle, and onCreateView applies them to the inflated layout.
 */
package com.Dornemex.Express.module.senddelivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;

import com.eltara.text.StringUtils;

public class CourierFindImageFragment extends Fragment {
    private String imageUrl;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, both fields stay null, so the view keeps whatever the
        // layout itself defines.
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrl = arguments.getString("url");
            title = arguments.getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier_find_image, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.image);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_image_title);
        // A null url skips loading, so the image view is left as the layout defines it.
        if (imageUrl != null) {
            ImageLoader2.loadImage(getContext(), imageUrl, ivImage);
        }
        // The caption is replaced only when StringUtils reports the title non-empty; otherwise the
        // layout's own text remains.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return view;
    }
}
