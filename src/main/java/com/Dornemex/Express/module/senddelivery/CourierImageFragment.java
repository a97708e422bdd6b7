/*
 * Shows one courier image from a URL with an optional caption. Both come from the fragment
 * arguments "url" and "title", read in onCreate before the view is built.
 */
package com.Dornemex.Express.module.senddelivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.text.StringUtils;

public class CourierImageFragment extends Fragment{

    // 图片的url
    private String url;
	private  String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The values are read once here, and onCreateView uses them when it inflates the
            // layout.
            this.url = bundle.getString("url");
			 this.title=bundle.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier_find_image,container, false);
        ImageView img = (ImageView) view.findViewById(R.id.image);
		TextView tv_title=(TextView) view.findViewById(R.id.tv_image_title);
		// A null URL leaves the ImageView as the layout inflated it.
		if(this.url != null){
            ImageLoader.load(this, this.url, img);
        }
		// A null or empty title leaves the caption text as the layout defines it.
		if(!StringUtils.isNullOrEmpty(title)){
			tv_title.setText(title);
		}
        return view;
    }

}
