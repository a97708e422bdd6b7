/*
 * Wraps the activity_load_taobao layout in an object with typed fields. inflate or
 * inflateWithParent build the view tree and pass its top view to bind. bind looks up a header
 * include, a TextView and a WebView by ID, in that order, and stops at the first one that is
 * absent, throwing an error that carries that ID's resource name. When all three are found it
 * stores them in final fields, and getRoot returns the RelativeLayout at the top.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityLoadTaobaoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LayoutHeaderTitleNormalBinding taobaoHeaderBar;

    @NonNull
    public final TextView tvNeedLogin;

    @NonNull
    public final WebView wvLoadTaobao;

    private ActivityLoadTaobaoBinding(
            @NonNull RelativeLayout root,
            @NonNull LayoutHeaderTitleNormalBinding taobaoHeaderBar,
            @NonNull TextView tvNeedLogin,
            @NonNull WebView wvLoadTaobao
    ) {
        this.root = root;
        this.taobaoHeaderBar = taobaoHeaderBar;
        this.tvNeedLogin = tvNeedLogin;
        this.wvLoadTaobao = wvLoadTaobao;
    }

    @NonNull
    public static ActivityLoadTaobaoBinding bind(@NonNull View rootView) {
        int id = R.id.taobao_header_bar;
        // Fetched as a plain View because it is an included layout; it is wrapped in
        // LayoutHeaderTitleNormalBinding before the next ID is tried.
        View taobaoHeaderBarView = ViewBindings.findChildViewById(rootView, id);
        if (taobaoHeaderBarView != null) {
            LayoutHeaderTitleNormalBinding taobaoHeaderBarBinding = LayoutHeaderTitleNormalBinding.bind(taobaoHeaderBarView);
            // id is updated before each lookup, so the throw below names the view that was not
            // found.
            id = R.id.tv_need_login;
            TextView tvNeedLoginView = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedLoginView != null) {
                id = R.id.wv_load_taobao;
                WebView wvLoadTaobaoView = ViewBindings.findChildViewById(rootView, id);
                if (wvLoadTaobaoView != null) {
                    // The root is cast to RelativeLayout only after all three children are found;
                    // a layout whose top view is another class fails here with ClassCastException.
                    return new ActivityLoadTaobaoBinding(
                            (RelativeLayout) rootView,
                            taobaoHeaderBarBinding,
                            tvNeedLoginView,
                            wvLoadTaobaoView
                    );
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLoadTaobaoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoadTaobaoBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the new view itself; attaching is
        // done by hand below and needs a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_load_taobao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
