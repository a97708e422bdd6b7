/*
 * Entry screen for card recognition. The user picks a card type through CardTypeDialog and a photo
 * through PhotoGencDialog. The photo is decoded, shown and uploaded with the numeric type. On
 * success the upload's data is remapped into the JSON keys that CardRecognizeResultFragment reads,
 * and that fragment slides in. The text in cardTypeItem is the shared state: it picks the hint
 * icons, preselects the dialog, and gives both the numeric type and cardTypeName.
 */
package com.Dornemex.Express.module.idcard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.module.address.AddressBitmapUtils;
import com.Dornemex.Express.module.address.PictureUploader;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;

public class GetIdCardFragment extends TitleBaseFragment implements View.OnClickListener {

    private static final int MODE_CAMERA = 0;
    private static final int MODE_ALBUM = 1;
    private static final int REQUEST_CAMERA = 111;
    private static final int REQUEST_ALBUM = 112;

    private ImageView picImage;
    private FragmentSettingItem cardTypeItem;
    private TextView failReasonView;
    private String tempPicPath = "picPathTemp";

    /**
     * Index-aligned with hintViews; entry i goes on hintViews[i]. gatHintIcons holds the same four
     * slots for the two pass types.
     */
    private int[] idCardHintIcons = new int[]{
            R.drawable.bg_biaozhu_sf,
            R.drawable.bg_queshi_sf,
            R.drawable.bg_mohu_sf,
            R.drawable.bg_shanguang_sf};
    private int[] gatHintIcons = new int[]{
            R.drawable.bg_biaozhun_gat,
            R.drawable.bg_queshi_gat,
            R.drawable.bg_mohu_gat,
            R.drawable.bg_shanguang_gat};

    /**
     * Filled in setupViews, so updateHintIcons must not run before that.
     */
    private TextView[] hintViews = new TextView[4];

    private void onCardTypeSelected(String cardType) {
        cardTypeItem.setRightText(cardType);
        updateHintIcons(cardType);
    }

    /**
     * Both pass types share the gat icons and image. A string matching no case leaves the icons
     * unchanged.
     */
    private void updateHintIcons(String cardType) {
        switch (cardType) {
            case "港澳居民来往内地通行证":
            case "台湾居民来往大陆通行证":
                for (int i = 0; i < hintViews.length; i++) {
                    hintViews[i].setCompoundDrawablesWithIntrinsicBounds(0, gatHintIcons[i], 0, 0);
                }
                picImage.setImageResource(R.drawable.bg_gangao);
                break;
            case "二代身份证":
                for (int i = 0; i < hintViews.length; i++) {
                    hintViews[i].setCompoundDrawablesWithIntrinsicBounds(0, idCardHintIcons[i], 0, 0);
                }
                picImage.setImageResource(R.drawable.bg_shenfenzheng);
                break;
        }
    }

    private void showCardTypeDialog() {
        // Passing the current text makes the dialog open on the type already chosen.
        CardTypeDialog dialog = CardTypeDialog.newInstance(cardTypeItem.getRightText());
        dialog.setCallback(type -> onCardTypeSelected(type));
        dialog.show(activity.getSupportFragmentManager(), CardTypeDialog.class.getSimpleName());
    }

    public void showPhotoDialog() {
        PhotoGencDialog dialog = new PhotoGencDialog();
        dialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String t) {
                // An empty or null path means no photo was chosen, so nothing is uploaded.
                if (TextUtils.isEmpty(t)) {
                    return;
                }
                recognizePhoto(t);
            }
        });
        dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());

    }

    private void recognizePhoto(String filePath) {
        // The decoded bitmap is shown before the finishing check, and the same bitmap is uploaded.
        Bitmap pic = AddressBitmapUtils.decodeSampledFile(filePath, 2000);
        picImage.setImageBitmap(pic);
        // No loading dialog is shown and no upload is started once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        Dialog loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, false, null);
        loadingDialog.show();
        // Read once and captured, so the request and the result's cardType use the same code.
        int cardType = CardType.getCardTypeByStr(cardTypeItem.getRightText());
        PictureUploader.uploadIdCard(pic, cardType, activity, new StringResultCallback<JSONObject>() {
            @Override
            public void callBack(JSONObject jsonObject) {
                // Both callbacks dismiss the loading dialog first, so it closes whatever the
                // outcome.
                loadingDialog.dismiss();
                if (ResponseChecker.isSuccess(jsonObject)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A success response without a data object is shown as a failed recognition.
                    if (data == null) {
                        failReasonView.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            failReasonView.setVisibility(View.INVISIBLE);
                            JSONObject mResult = new JSONObject();
                            // The server's "id" is stored as "cardno", the key the result fragment
                            // and the auth request read; absent fields become "".
                            mResult.put("cardno", data.optString("id"));
                            mResult.put("nation", data.optString("nation"));
                            mResult.put("birthday", data.optString("birthday"));
                            mResult.put("idaddress", data.optString("idaddress"));
                            mResult.put("gender", data.optString("gender"));
                            mResult.put("name", data.optString("name"));
                            // Stored as an int, which the result fragment reads back with optInt.
                            mResult.put("cardType", cardType);
                            mResult.put("cardTypeName", cardTypeItem.getRightText());
                            addFragmentSlideRight(R.id.content_frame, CardRecognizeResultFragment.newInstance(mResult));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For a failed response the fail-reason view and a toast with the server
                    // message are both shown.
                    failReasonView.setVisibility(View.VISIBLE);
                    ToastUtil.show("识别失败," + jsonObject.optString("message"));
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadingDialog.dismiss();
                failReasonView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void setupViews(View view) {
        cardTypeItem = (FragmentSettingItem) view.findViewById(R.id.f_card_type);
        picImage = (ImageView) view.findViewById(R.id.activity_get_id_info_pic);
        failReasonView = (TextView) view.findViewById(R.id.tv_rec_fail_reason);

        // Starts on the first type, the same default CardTypeDialog uses when it gets no argument.
        cardTypeItem.setRightText("二代身份证");

        picImage.setOnClickListener(this);
        cardTypeItem.setOnClickListener(this);

        hintViews[0] = (TextView) view.findViewById(R.id.tv_biaozhun);
        hintViews[1] = (TextView) view.findViewById(R.id.tv_queshi);
        hintViews[2] = (TextView) view.findViewById(R.id.tv_mohu);
        hintViews[3] = (TextView) view.findViewById(R.id.tv_shanguang);

        // Needs the four hint views found just above.
        updateHintIcons("二代身份证");


    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        // setupViews registers this fragment as the listener only for the photo and the card-type
        // row.
        switch (view.getId()) {
            case R.id.activity_title_back:
                activity.finish();
                break;
            case R.id.activity_get_id_info_pic:
                showPhotoDialog();
                break;
            case R.id.f_card_type:
                showCardTypeDialog();
                break;
        }
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "身份认证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_id_card_info;
    }
}
