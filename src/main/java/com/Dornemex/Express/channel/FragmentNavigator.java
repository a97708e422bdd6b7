/*
 * Wraps fragment transactions that put a fragment into a container. The options are replace or
 * add, an optional slide animation from the right or from the bottom, and an optional back-stack
 * entry; there are also helpers that pop the back stack. Every transaction is committed with
 * commitAllowingStateLoss, so it goes through even after the host has saved its state, at the cost
 * of the change possibly being lost when that state is restored. Back-stack entries are named
 * after the fragment's simple class name, except in addFragmentBottomWithTag, which uses the
 * caller's tag so that popBackStackTo can find it later.
 */
package com.Dornemex.Express.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.R;

public class FragmentNavigator {
    /**
     * 展示某一个Fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments already added to that container before adding the new one.
        transaction.replace(fragment_container, fragment);
        if (isAddToBackStack) {
            // The entry gets the fragment's simple class name, for example "HomeFragment", so
            // popBackStackTo can match it by that name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 跳转一个Fragment
     */
    public static void replaceFragmentWithAnim(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are for enter, exit, pop enter and pop exit. The new fragment slides
        // in from the right and slides back out on back, and null_anim is used for the fragment
        // underneath in both directions.
        transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit);
        transaction.replace(fragment_container, fragment);
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加某一个Fragment 不带动画
     */
    public static void addFragment(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add keeps the fragments already in the container, so the new one is drawn on top of
        // them.
        transaction.add(fragment_container, fragment);
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加某一个Fragment 带动画
     */
    public static void addFragmentWithAnim(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit);
        transaction.add(fragment_container, fragment);
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 从底部添加transation
     * 利用tag来指定fragment所属的backStack
     */
    public static void addFragmentBottomWithTag(FragmentManager fragmentManager, int fragment_container, Fragment fragment, String tag) {
        // The tag is used both as the fragment's tag for findFragmentByTag and as the back-stack
        // name. A back-stack entry is always added here, so back closes this fragment.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_bottom_exit)
                .add(fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * 添加某一个Fragment 带从底部展示的动画
     */
    public static void addFragmentBottomAnim(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same animation layout as the right-slide methods, except the new fragment enters from
        // the bottom and exits downward.
        transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_bottom_exit);
        transaction.add(fragment_container, fragment);
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 跳转一个Fragment 隐藏当前的Fragment
     */
    public static void showFragment(FragmentManager fragmentManager, int fragment_container, Fragment currentFragment, Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction fts = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                .add(fragment_container, fragment, fragment.getClass().getSimpleName());
        if (currentFragment != null) {
            // Hiding rather than removing keeps the current fragment and its views alive under the
            // new one, so popping the entry shows it again without recreating it.
            fts.hide(currentFragment);
        }
        if (isAddToBackStack) {
            fts.addToBackStack(fragment.getClass().getSimpleName());
        }
        fts.commitAllowingStateLoss();
    }

    /**
     * Same as showFragment: adds fragment on top and hides currentFragment.
     */
    public static void switchFragment(FragmentManager fragmentManager, int fragment_container, Fragment currentFragment, Fragment fragment, boolean isAddToBackStack) {
        showFragment(fragmentManager, fragment_container, currentFragment, fragment, isAddToBackStack);
    }

    /**
     * Same as addFragmentWithAnim.
     */
    public static void switchFragment(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        addFragmentWithAnim(fragmentManager, fragment_container, fragment, isAddToBackStack);
    }

    /**
     * Same as addFragmentWithAnim.
     */
    public static void addFragmentToBackStack(FragmentManager fragmentManager, int fragment_container, Fragment fragment, boolean isAddToBackStack) {
        addFragmentWithAnim(fragmentManager, fragment_container, fragment, isAddToBackStack);
    }

    /**
     * Same as showFragment: adds fragment on top and hides currentFragment.
     */
    public static void addFragment(FragmentManager fragmentManager, int fragment_container, Fragment currentFragment, Fragment fragment, boolean isAddToBackStack) {
        showFragment(fragmentManager, fragment_container, currentFragment, fragment, isAddToBackStack);
    }

    /**
     * Replaces what the container shows (currentFragment) by fragment.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int fragment_container, Fragment currentFragment, Fragment fragment, boolean isAddToBackStack) {
        replaceFragment(fragmentManager, fragment_container, fragment, isAddToBackStack);
    }

    public static void popBackStackTo(FragmentManager fragmentManager, String tag) {
        // Runs immediately instead of being queued, and pops down to and including the most recent
        // entry named tag; it must be called on the main thread.
        fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void popAllBackStack(FragmentManager fragmentManager) {
        // Each popBackStackImmediate runs at once, so the count drops on every pass until it
        // reaches zero.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
