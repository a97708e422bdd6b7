// Stand-in for GuideView: com.blog.www.guideview.d is the name the (partly obfuscated) project code uses for
// Component with its members under one-letter names; a library no registry here serves.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** {@link Component} with a(inflater) = view, a() = anchor, b() = fit position, c() / d() = x / y offset. */
public interface d extends Component {
    View a(LayoutInflater inflater);

    int a();

    int b();

    int c();

    int d();

    @Override
    default View getView(LayoutInflater inflater) {
        return a(inflater);
    }

    @Override
    default int getAnchor() {
        return a();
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
