// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.animation.BaseAnimation),
// a library no registry here serves. Written from the project's call sites.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** The animators an adapter runs on an item view when it first comes on screen. */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
