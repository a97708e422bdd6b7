/*
 * Hosts one fragment whose class is chosen at run time: the launch extras built by newArguments
 * carry a fully qualified fragment class name under the key fragmentName, and
 * createContentFragment reads that name back to create the fragment.
 */
package com.Dornemex.Express.module.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;

public class FragmentContainerActivity extends BaseContainerActivity {

    /**
     * The value must name a Fragment subclass with a public no-argument constructor, or
     * createContentFragment returns null.
     */
    public static Bundle newArguments(String fragmentName) {
        Bundle args = new Bundle();
        args.putString("fragmentName", fragmentName);
        return args;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * 根据参数中的 fragmentName 反射创建 Fragment，并把参数传给它。
     */
    @Override
    public Fragment createContentFragment(Bundle intent) {
        Fragment fragment;
        try {
            // A null bundle, a missing or unknown name, or a class that is not a Fragment all end
            // in the catch block and give null; on success the whole bundle, including
            // fragmentName, becomes the fragment's arguments.
            fragment = (Fragment) Class.forName(intent.getString("fragmentName")).newInstance();
            fragment.setArguments(intent);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
