/*
 * Wraps FragmentManager transactions for replacing, adding and hiding fragments, optionally with
 * slide animations, and for popping the back stack. Every method commits with
 * commitAllowingStateLoss, so it may run after state is saved, at the cost that the change can be
 * lost if the activity is restored. Back-stack entries are named with the fragment's simple class
 * name, or the given tag, which is the name popubackINCLUSIVE expects.
 */
package com.Dornemex.Express.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.R;

public class FragmentUtils {

    /**
     * 替换fragment
     * @param addToBackStack 是否加入回退栈
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment,boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            // Naming the entry by simple class name lets popubackINCLUSIVE find it later; two
            // instances of one class share that name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();/*解决java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState*/
    }
    public static void replaceFragmentRightInAndRightOut(FragmentManager fragmentManager, int containerViewId, Fragment fragment,boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit: the new fragment slides in
        // from the right, slides back out on pop, and the fragment beneath it does not animate.
        transaction.setCustomAnimations(R.anim.fragment_slide_right_enter,R.anim.null_anim,R.anim.null_anim,R.anim.fragment_slide_right_exit);
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();/*解决java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState*/
    }

    /**
     * add fragment
     * @param addToBackStack 是否加入回退栈
     */
    public static void addFragment(FragmentManager fragmentManager,int containerViewId,Fragment fragment,boolean addToBackStack){
      FragmentTransaction  transaction = fragmentManager.beginTransaction();
        // add keeps any fragments already in the container, so the new one is layered over them
        // instead of replacing them.
        transaction.add(containerViewId,fragment);
      if(addToBackStack){
          //添加到回退栈
          transaction.addToBackStack(fragment.getClass().getSimpleName());
      }
       transaction.commitAllowingStateLoss();
    }

    //右侧进入，右侧划出
    public static void addFragmentRightInAndRighOut(FragmentManager fragmentManager,int containerViewId,Fragment fragment,boolean addToBackStack){
        FragmentTransaction  transaction = fragmentManager.beginTransaction();
        transaction .setCustomAnimations(R.anim.fragment_slide_right_enter,R.anim.null_anim,R.anim.null_anim,R.anim.fragment_slide_right_exit);
        transaction.add(containerViewId,fragment);
        if(addToBackStack){
            //添加到回退栈
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }
    /**
     * This overload always adds to the back stack, using the tag both as the fragment's tag and as
     * the entry name.
     */
    public static void addFragmentBottomEnterBottomExit(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_bottom_enter,R.anim.null_anim,R.anim.null_anim,R.anim.fragment_slide_bottom_exit)
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
    //底部进入，底部划出
    public static void addFragmentBottomEnterBottomExit(FragmentManager fragmentManager,int containerViewId,Fragment fragment,boolean addToBackStack){
        FragmentTransaction  transaction = fragmentManager.beginTransaction();
        transaction .setCustomAnimations(R.anim.fragment_slide_bottom_enter,R.anim.null_anim,R.anim.null_anim,R.anim.fragment_slide_bottom_exit);
        transaction.add(containerViewId,fragment);
        if(addToBackStack){
            //添加到回退栈
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    public static void hideAndShow(FragmentManager fragmentManager,int containerId,Fragment hideFragment,Fragment showFragment,boolean addToBackStack){
        // showFragment is tagged with its simple class name so findFragmentByTag can locate it
        // later.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                .add(containerId, showFragment,showFragment.getClass().getSimpleName());
        if (hideFragment!=null){
            // Hiding keeps the old fragment alive with its view state; when the transaction is on
            // the back stack, popping it reverses the hide and shows it again.
            transaction.hide(hideFragment);
        }
        if(addToBackStack) transaction.addToBackStack(showFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();/*解决java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState*/
    }

    /**
     * 回退到指定fragment
     * @param fragmentName 要要回退到的fragment
     */
    public static void popubackINCLUSIVE(FragmentManager fragmentManager,String fragmentName){
        // Pops every entry above the named one and that entry too, synchronously; if no entry has
        // that name, nothing is popped.
        fragmentManager.popBackStackImmediate(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 回退到根fragment
     */
    public static void popuback2Root(FragmentManager fragmentManager){
        // Each immediate pop lowers the count synchronously, so the loop ends once the stack is
        // empty.
        while (fragmentManager.getBackStackEntryCount()>0){
            fragmentManager.popBackStackImmediate();
        }
    }
}
