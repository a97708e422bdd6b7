/*
 * Runs the first step of identity verification: the user picks a card type and a photo of the
 * card, the photo is uploaded for recognition, and a successful reply opens IdCardResultFragment
 * with the parsed fields. Type changes go through CardTypeDialogFragment into onCardTypeSelected;
 * photo picks go through PhotoPickDialog into recognizeImage, whose upload callback runs
 * handleResponse. The right-hand text of cardTypeItem is the shared state: it preselects the
 * picker, is converted to the numeric code sent with the upload, and is passed on as cardTypeName.
 */
package com.Dornemex.Express.module.idcard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.module.address.AddressBitmapUtils;
import com.Dornemex.Express.module.address.PictureUploader;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.custom.FragmentSettingItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIdCardInfoFragment extends BaseTitleFragment implements View.OnClickListener {

    private FragmentSettingItem cardTypeItem;
    private ImageView pictureView;
    private TextView failReasonView;

    private static final int REQUEST_CAMERA = 111;
    private static final int REQUEST_ALBUM = REQUEST_CAMERA + 1;
    private static final int MODE_FRONT = 0;
    private static final int MODE_BACK = 1;

    private String tempPicPath = "picPathTemp";

    /**
     * Indexed in parallel with qualityViews: entry i is the top drawable for qualityViews[i], so
     * the array needs at least as many entries as qualityViews.
     */
    private int[] idCardDrawables = new int[]{
            R.drawable.bg_biaozhu_sf, R.drawable.bg_queshi_sf,
            R.drawable.bg_mohu_sf, R.drawable.bg_shanguang_sf};
    /**
     * The set used for both permit types, in the same order as idCardDrawables.
     */
    private int[] gatDrawables = new int[]{
            R.drawable.bg_biaozhun_gat, R.drawable.bg_queshi_gat,
            R.drawable.bg_mohu_gat, R.drawable.bg_shanguang_gat};

    private TextView[] qualityViews = new TextView[4];

    @Override
    protected void initViews(View rootView) {
        cardTypeItem = (FragmentSettingItem) rootView.findViewById(R.id.f_card_type);
        pictureView = rootView.findViewById(R.id.activity_get_id_info_pic);
        failReasonView = rootView.findViewById(R.id.tv_rec_fail_reason);

        // Starts on TYPE_ID_CARD; updateCardType below receives the same value so the sample
        // images match the label.
        cardTypeItem.setRightText(IdCardType.TYPE_ID_CARD);

        pictureView.setOnClickListener(this);
        cardTypeItem.setOnClickListener(this);

        qualityViews[0] = rootView.findViewById(R.id.tv_biaozhun);
        qualityViews[1] = rootView.findViewById(R.id.tv_queshi);
        qualityViews[2] = rootView.findViewById(R.id.tv_mohu);
        qualityViews[3] = rootView.findViewById(R.id.tv_shanguang);

        updateCardType(IdCardType.TYPE_ID_CARD);
    }

    private void updateCardType(String cardType) {
        // Both permit types share gatDrawables and one sample picture; any other name, including
        // TYPE_TW_PERMIT_ALT, falls to default and leaves the current images as they are.
        switch (cardType) {
            case IdCardType.TYPE_ID_CARD:
                for (int i = 0; i < qualityViews.length; i++) {
                    qualityViews[i].setCompoundDrawablesWithIntrinsicBounds(0, idCardDrawables[i], 0, 0);
                }
                pictureView.setImageResource(R.drawable.bg_shenfenzheng);
                break;
            case IdCardType.TYPE_TW_PERMIT:
            case IdCardType.TYPE_HK_MACAO_PERMIT:
                for (int i = 0; i < qualityViews.length; i++) {
                    qualityViews[i].setCompoundDrawablesWithIntrinsicBounds(0, gatDrawables[i], 0, 0);
                }
                pictureView.setImageResource(R.drawable.bg_gangao);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_title_back: {
                activity.finish();
                break;
            }

            case R.id.f_card_type:
                showCardTypePicker();
                break;
            case R.id.activity_get_id_info_pic:
                choosePicture();
                break;
        }
    }


    public void choosePicture() {
        PhotoPickDialog photoPickDialog = new PhotoPickDialog();
        photoPickDialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String filePath) {
                // TextUtils.isEmpty covers both null and "", so an empty path starts no upload.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                recognizeImage(filePath);
            }
        });
        // Shown with the child fragment manager so the dialog belongs to this fragment.
        photoPickDialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    // 展示卡片类型选择框
    private void showCardTypePicker() {
        // Passing the current label lets CardTypeDialogFragment open on the matching entry.
        CardTypeDialogFragment dialogFragment = CardTypeDialogFragment.newInstance(cardTypeItem.getRightText());
        dialogFragment.setCallback(cardType -> onCardTypeSelected(cardType));
        dialogFragment.show(activity.getSupportFragmentManager(), CardTypeDialogFragment.class.getSimpleName());
    }

    /**
     * Label and images change together, so the next upload's code and the sample images both
     * follow the new choice.
     */
    private void onCardTypeSelected(String cardType) {
        cardTypeItem.setRightText(cardType);
        updateCardType(cardType);
    }

    private void recognizeImage(String filePath) {
        // The same decoded bitmap serves as the preview and as the upload payload; the preview is
        // set before the finishing check, so it changes even when no upload follows.
        Bitmap bitmap = AddressBitmapUtils.decodeSampledFile(filePath, 2000);
        pictureView.setImageBitmap(bitmap);
        if (activity.isFinishing()) {
            return;
        }

        // Every callback path below dismisses this dialog before doing anything else.
        final Dialog loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, false, null);
        loadingDialog.show();

        // Read once here and captured by the callback; for example a label of TYPE_HK_MACAO_PERMIT
        // gives 2, which is sent with the upload and later stored in cardInfo as "cardType".
        int cardType = IdCardType.toCode(cardTypeItem.getRightText());
        PictureUploader.uploadIdCard(bitmap, cardType, activity, new StringResultCallback() {
            @Override
            public void callBack(Object o) {
                // The success payload is cast to JSONObject, so uploadIdCard has to deliver one.
                handleResponse((JSONObject) o);
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                failReasonView.setVisibility(View.VISIBLE);
            }

            public void handleResponse(JSONObject jsonObject) {
                loadingDialog.dismiss();

                // A failed reply shows the fail-reason view and the server message, and leaves the
                // page open for another photo.
                if (!KuaidiApi.isSuccess(jsonObject)) {
                    failReasonView.setVisibility(View.VISIBLE);
                    ToastUtil.show("识别失败," + jsonObject.optString("message"));
                    return;
                }

                // A successful reply without a data object is handled as a failed recognition.
                final JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    failReasonView.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    // INVISIBLE hides the reason text but keeps its space, so the layout does not
                    // shift.
                    failReasonView.setVisibility(View.INVISIBLE);
                    // Renames the server's "id" to "cardno"; IdCardResultFragment displays "name",
                    // "cardno" and "cardTypeName" and puts the other keys into its authentication
                    // request.
                    JSONObject cardInfo = new JSONObject();
                    cardInfo.put("cardno", data.optString("id"));
                    cardInfo.put("nation", data.optString("nation"));
                    cardInfo.put("birthday", data.optString("birthday"));
                    cardInfo.put("idaddress", data.optString("idaddress"));
                    cardInfo.put("gender", data.optString("gender"));
                    cardInfo.put("name", data.optString("name"));
                    cardInfo.put("cardType", cardType);
                    cardInfo.put("cardTypeName", cardTypeItem.getRightText());
                    // addFragment places the result page over this one in the same content_frame,
                    // so both live in the same activity.
                    GetIdCardInfoFragment.this.addFragment(R.id.content_frame, IdCardResultFragment.newInstance(cardInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_get_id_card_info;
    }

    @Override
    public String getTitleText() {
        return "身份认证";
    }
}
