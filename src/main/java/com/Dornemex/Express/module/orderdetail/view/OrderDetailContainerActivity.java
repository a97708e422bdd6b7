/*
 * Hosts one order-detail fragment chosen at run time by class name. buildArguments packs the class
 * name and the OrderDetailParams into one Bundle. createContentFragment calls that class's public
 * newInstance(OrderDetailParams) reflectively, then replaces the fragment's arguments with the
 * whole Bundle, which keeps the params under the same key.
 */
package com.Dornemex.Express.module.orderdetail.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailParams;

import java.lang.reflect.Method;

/**
 * 描述：包裹详情Fragment的容器Activity
 */
public class OrderDetailContainerActivity extends BaseContainerActivity {

    public static Bundle buildArguments(String targetFragment, OrderDetailParams params) {
        Bundle args = new Bundle();
        args.putString("fragmentName", targetFragment);
        args.putSerializable("OrderDetailParams", params);
        return args;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public Fragment createContentFragment(Bundle fragmentArgs) {
        try {

            Class<?> cls = Class.forName(fragmentArgs.getString("fragmentName"));

            Method method = cls.getMethod("newInstance",OrderDetailParams.class);
            Object obj = cls.newInstance();
            Fragment fragment = (Fragment) method.invoke(obj,(OrderDetailParams)fragmentArgs.getSerializable("OrderDetailParams"));
            fragment.setArguments(fragmentArgs);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
