// Stand-in for GuideView: com.blog.www.guideview.d_2 is another name the (partly obfuscated) project code uses for
// Component, members under one-letter names except getAnchor; a library no registry here serves.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** {@link Component} with a(inflater) = view, b() = fit position, c() / d() = x / y offset. */
public interface d_2 extends Component {
    View a(LayoutInflater inflater);

    int b();

    int c();

    int d();

    @Override
    default View getView(LayoutInflater inflater) {
        return a(inflater);
    }

    @Override
    default int getFitPosition() {
        return b();
    }

    @Override
    default int getXOffset() {
        return c();
    }

    @Override
    default int getYOffset() {
        return d();
    }
}
