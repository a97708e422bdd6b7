/*
 * Shows the result of a daily sign-in. On success it shows an icon, the credits earned, and either
 * a custom tip or the day number; on failure it shows a retry prompt. Both newInstance variants
 * store their values in arguments, which setupViews reads before choosing showSuccess or
 * showFailure. Any dismissal, including the debounced close icon, notifies the optional callback
 * and cancels requests registered under the fragment's tag.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.jalravex.httplib.utils.RxHttpManager;

import java.text.MessageFormat;

public class SigningDialog extends CommonDialogFragment {

    public void setDismissListener(SigningCallback listener) {
        this.listener = listener;
    }

    private SigningCallback listener;
    private ImageView stateIcon;
    private TextView creditsText;
    private TextView tipText;

    /**
     * Defaults to true, but both factories always store "success". It therefore stays true only
     * when the fragment is built without them.
     */
    boolean success = true;
    int days;
    int credits;
    int creditsTotal;
    private String tips;

    public interface SigningCallback {
        public void onDismissed();
    }

    public static SigningDialog newInstance(boolean success, int days, int credits) {
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        args.putInt("days", days);
        args.putInt("credits", credits);
        SigningDialog fragment = new SigningDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This variant stores no "days", so days reads back as 0. The regular success icon then shows,
     * and a day-0 text appears only if tips is null.
     */
    public static SigningDialog newInstance(boolean success, String tips, int credits) {
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        args.putInt("credits", credits);
        args.putString("tips", tips);
        SigningDialog fragment = new SigningDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            success = getArguments().getBoolean("success");
            days = getArguments().getInt("days");
            credits = getArguments().getInt("credits");
            tips = getArguments().getString("tips");
        }

        stateIcon = view.findViewById(R.id.iv_signing_state);
        creditsText = view.findViewById(R.id.tv_signing_creadits);
        tipText = view.findViewById(R.id.tv_tips_get_much_integration);

        if (success) {
            showSuccess();
        } else {
            showFailure();
        }

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void showFailure() {
        creditsText.setText("试试重新签到，");
        tipText.setText("未获得积分");
    }

    private void showSuccess() {
        // Day 7 gets the finish icon and every other day gets the ordinary success icon. For
        // example, days 3 shows the success icon with the day-3 text.
        if (days == 7) {
            stateIcon.setImageResource(R.drawable.ico_signing_finish);
        } else {
            stateIcon.setImageResource(R.drawable.ico_signing_success);
        }
        creditsText.setText(MessageFormat.format("{0}积分", credits));
        // Any non-null tips string, even an empty one, replaces the day text.
        tipText.setText(tips != null ? tips : MessageFormat.format("第{0}天", days));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback fires on every dismissal path, cancelling included, as long as
        // setDismissListener was called beforehand.
        if (listener != null) {
            listener.onDismissed();
        }
        RxHttpManager.getInstance().cancel(tag);
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        // Dialog.getWindow can return null, so the zoom animation is applied only when a window
        // exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.animation_zoom);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_signing;
    }
}
