package com.Dornemex.Express.base.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.base.TitleBaseViewBindFragment;

/**
 * View-binding page of the send forms (big parcel, e-shop return) that cleans its opening
 * arguments of desensitized addresses (see AddressFilterHelper) and loads lazily: the first time
 * the page is shown to the user, onLazyLoad (then onPresenterReady) runs. isActive and pageVisible
 * tell whether the page is shown now. Pages name their hooks in two ways; each default hands on
 * to the other name (createBinding/createViewBinding, initContent/onViewReady, getTitle/
 * getPageTitle, hasTitleBar/isHeaderVisible), and viewBinding is the same object as binding.
 */
public abstract class TitleBaseFilterAddressViewBindFragment<VB extends ViewBinding> extends TitleBaseViewBindFragment<VB>
        implements ArgumentReceiver {

    protected VB viewBinding;

    protected boolean isActive;

    protected boolean pageVisible;

    private boolean lazyLoaded;

    @NonNull
    @Override
    protected VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return createViewBinding(inflater, container);
    }

    protected VB createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        throw new IllegalStateException(getClass().getName() + " must create its view binding");
    }

    @Override
    protected void setupViews(View contentView) {
        viewBinding = binding;
        applyArguments(getArguments());
        initContent(contentView);
    }

    protected void initContent(View root) {
        onViewReady(root);
    }

    protected void onViewReady(View rootView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setActive(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setActive(!hidden && isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setActive(isVisibleToUser && isResumed() && !isHidden());
    }

    private void setActive(boolean active) {
        isActive = active;
        pageVisible = active;
        if (active && !lazyLoaded && binding != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Runs once, the first time the page is shown.
     */
    protected void onLazyLoad() {
        onPresenterReady();
    }

    protected void onPresenterReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }

    @Override
    public String getTitleText() {
        return getTitle();
    }

    public String getTitle() {
        return getPageTitle();
    }

    public String getPageTitle() {
        return "";
    }

    @Override
    public boolean hasTitleBar() {
        return isHeaderVisible();
    }

    protected boolean isHeaderVisible() {
        return true;
    }

    /**
     * Title bar back goes through the page's own back handling.
     */
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    public void onBackPressed() {
        goBack();
    }

    public Fragment asFragment() {
        return this;
    }
}
