package com.Dornemex.Express.module.web.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Dornemex.Express.module.ads.sdk.AdsManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Full-screen video ad (GDT) that a game page asks for through displayAD (T_FULLVIDEO). It loads
 * the ad of the given app id / position id, shows it, and tells the listener once: true when the
 * ad was shown and closed, false when no ad came (then it closes at once).
 */
public class FullScreenVideoAdFragment extends DialogFragment {

    private static final String KEY_APP_ID = "appId";
    private static final String KEY_POS_ID = "posId";

    public interface OnAdResultListener {
        void onResult(boolean adShown);
    }

    private OnAdResultListener onAdResultListener;
    private UnifiedInterstitialAD interstitialAD;
    private boolean resultSent;

    public static FullScreenVideoAdFragment newInstance(String appId, String posId) {
        FullScreenVideoAdFragment fragment = new FullScreenVideoAdFragment();
        Bundle args = new Bundle();
        args.putString(KEY_APP_ID, appId);
        args.putString(KEY_POS_ID, posId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAdResultListener(OnAdResultListener listener) {
        this.onAdResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String appId = args == null ? null : args.getString(KEY_APP_ID);
        String posId = args == null ? null : args.getString(KEY_POS_ID);
        AdsManager.getInstance().init(appId);
        interstitialAD = new UnifiedInterstitialAD(requireActivity(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (interstitialAD != null && getActivity() != null) {
                    interstitialAD.show(getActivity());
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                finishWith(false);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                finishWith(true);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                finishWith(false);
            }
        });
        interstitialAD.loadAD();
    }

    private void finishWith(boolean adShown) {
        if (!resultSent) {
            resultSent = true;
            if (onAdResultListener != null) {
                onAdResultListener.onResult(adShown);
            }
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
        super.onDestroyView();
    }
}
