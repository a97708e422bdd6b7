// Stand-in for GuideView (com.blog.www.guideview.GuideBuilder), a library no registry here serves.
// Written from the project's call sites, which use the one-letter names: a(View) target, a(int) alpha,
// d(int) corner radius, i(int) padding, b(boolean) overlay target, c(boolean) outside touchable,
// a(a) visibility listener, a(Component) add component, a() create.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Builds a {@link Guide}: a dimmed overlay with a hole around a target view and components beside it. */
public class GuideBuilder {

    View targetView;
    int alpha = 204;
    int cornerDp = 0;
    int paddingDp = 0;
    boolean overlayTarget = false;
    boolean outsideTouchable = false;
    boolean autoDismiss = true;
    a visibilityListener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder() {
    }

    /** The view to highlight. */
    public GuideBuilder a(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Opacity of the dim layer, 0 to 255. */
    public GuideBuilder a(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Corner radius (dp) of the hole. */
    public GuideBuilder d(int cornerDp) {
        this.cornerDp = cornerDp;
        return this;
    }

    /** Padding (dp) of the hole around the target. */
    public GuideBuilder i(int paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    /** Whether the dim layer also covers the target (no hole). */
    public GuideBuilder b(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** Whether touches outside the target pass through to the screen below (else they dismiss the guide). */
    public GuideBuilder c(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder a(a listener) {
        this.visibilityListener = listener;
        return this;
    }

    public GuideBuilder a(Component component) {
        components.add(component);
        return this;
    }

    /** Creates the guide; the builder can not be used again. */
    public Guide a() {
        if (targetView == null) {
            throw new IllegalStateException("the target view is not set");
        }
        return new Guide(this);
    }

    /** Told when the guide is shown (a) and dismissed (b). */
    public interface a {
        void a();

        void b();
    }
}
