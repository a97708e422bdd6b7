/*
 * Renders an electronic stub for a placed order from three parcelable arguments: the order
 * address, the company entity with its tracking number, and the payment info. initViews reads them
 * back and fills in the logo, name, service type and number. It also loads a barcode and a QR code
 * as remote images and writes sender, receiver and extra-detail text with highlighted parts.
 * Finally, it makes a long press on the root view capture the whole stub as a bitmap and open the
 * share board.
 */
package com.Dornemex.Express.module.market;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 电子存根
 */

public class ElectronicStubFragment extends BaseTitleFragment {

    private MarketOrderAddress address;
    private MarketCompanyEntity company;
    private MarketOrderPayInfo payInfo;

    private CircleImageView expLogoView;
    private TextView expNameView;
    private TextView serviceTypeView;
    private TextView expNumView;
    private TextView sendInfoView;
    private TextView recInfoView;
    private TextView extrasInfoView;
    private ImageView barcodeView;
    private ImageView qrcodeView;
    private LinearLayout rootView;

    /**
     * The keys "address", "entity" and "payInfo" must match the ones initViews reads; the company
     * entity is stored under "entity".
     */
    public static ElectronicStubFragment newInstance(MarketOrderAddress address, MarketCompanyEntity company, MarketOrderPayInfo payInfo) {
        Bundle args = new Bundle();
        args.putParcelable("address", address);
        args.putParcelable("entity", company);
        args.putParcelable("payInfo", payInfo);
        ElectronicStubFragment fragment = new ElectronicStubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {

        // All three arguments must be present. company, address and payInfo are used below without
        // null checks.
        if (getArguments() != null) {
            address = getArguments().getParcelable("address");
            company = getArguments().getParcelable("entity");
            payInfo = getArguments().getParcelable("payInfo");
        }

        expLogoView = view.findViewById(R.id.civ_exp_logo);
        expNameView = view.findViewById(R.id.tv_kuaid_name);
        serviceTypeView = view.findViewById(R.id.tv_service_type);
        expNumView = view.findViewById(R.id.tv_exp_num);
        sendInfoView = view.findViewById(R.id.tv_send_info);
        recInfoView = view.findViewById(R.id.tv_rec_info);
        extrasInfoView = view.findViewById(R.id.tv_extras_info);
        barcodeView = view.findViewById(R.id.iv_barcode);
        qrcodeView = view.findViewById(R.id.iv_qrcode);
        rootView = view.findViewById(R.id.root_view);

        ImageLoader.load(DefaultOptions.failOptions().target(expLogoView).fragment(this).url(company.getLogo()).build());
        expNameView.setText(company.getName());
        // A null or empty service type is shown as the standard-express label.
        serviceTypeView.setText(StringUtils.isNullOrEmpty(company.getServicetype()) ? "标准快递" : company.getServicetype());
        expNumView.setText(company.getNum());

        // The barcode URL carries the tracking number and the pixel size of a 256x37dp image,
        // matching the width and height given to the image loader below.
        String url = "https://www.parcel-app.example/twoCode.do?code="
                + company.getNum()
                + "&type=barcode&w="
                + DensityUtils.dpToPx(256)
                + "&h="
                + DensityUtils.dpToPx(37);

        ImageLoader.load(DefaultOptions.emptyOptions().fragment(this).width(DensityUtils.dpToPx(256)).height(DensityUtils.dpToPx(37)).target(barcodeView).url(url).build());

        try {

            // The QR code encodes a tracking query URL built from the company code and number. It
            // is URL-encoded as UTF-8 so its own ? and & are not read as parameters of the outer
            // request.
            String expQueryUrl = "https://m.parcel-app.example/result.jsp?com=" + company.getCom() + "&nu=" + company.getNum();

            String url2 = "https://www.parcel-app.example/twoCode.do?code="
                    + URLEncoder.encode(expQueryUrl, "utf-8")
                    + "&w="
                    + DensityUtils.dpToPx(100)
                    + "&h="
                    + DensityUtils.dpToPx(100);

            ImageLoader.load(DefaultOptions.emptyOptions().fragment(this).width(DensityUtils.dpToPx(100)).height(DensityUtils.dpToPx(100)).target(qrcodeView).url(url2).build());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Joins name, mobile, area and address. The area is null-guarded and stripped of every
        // '#', so "A#B#C" becomes "ABC", followed directly by the address with no space.
        String sendInfo = address.getSendName() + " " + address.getSendMobile() + " " + StringUtils.nullToEmpty(address.getSendArea()).replaceAll("#", "") + address.getSendAddress();
        SpannableStringBuilder sendSpan = new SpannableStringBuilder(sendInfo);
        // The highlight covers the first occurrence of the mobile number in the line, from its
        // index to that index plus its length.
        int start = sendInfo.indexOf(address.getSendMobile());
        int end = start + address.getSendMobile().length();
        sendSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendInfoView.setText(sendSpan);

        // The receiver line is built and highlighted the same way as the sender line.
        String recInfo = address.getRecName() + " " + address.getRecMobile() + " " + StringUtils.nullToEmpty(address.getRecArea()).replaceAll("#", "") + address.getRecAddress();
        SpannableStringBuilder recSpan = new SpannableStringBuilder(recInfo);
        start = recInfo.indexOf(address.getRecMobile());
        end = start + address.getRecMobile().length();
        recSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        recInfoView.setText(recSpan);

        StringBuilder extrasInfoBuilder = new StringBuilder();
        // A declared value of zero shows the no-insurance label instead of an amount; an empty
        // price leaves the postage value blank.
        extrasInfoBuilder.append("物品名称:").append(" ").append(address.getGoodsName()).append("\n")
                .append("重       量:").append(" ").append(payInfo.getWeight()).append("公斤").append("\n")
                .append("保价金额:").append(" ").append(payInfo.getValins() == 0 ? "不保价" : payInfo.getValins() + "元").append("\n")
                .append("邮       费:").append(" ").append(StringUtils.isNullOrEmpty(payInfo.getPrice()) ? "" : payInfo.getPrice() + "元").append("\n")
                .append("寄件时间:").append(" ").append(payInfo.getCreatedTime());
        // Each label is coloured by a fixed length. "物品名称:" is four characters plus a colon, so 5.
        // The padded labels are one character, seven spaces, one character and a colon, so 10.
        // Changing a label's text means changing its span length too.
        start = extrasInfoBuilder.indexOf("物品名称:");
        SpannableStringBuilder style = new SpannableStringBuilder(extrasInfoBuilder.toString());
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = extrasInfoBuilder.indexOf("重       量:");
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = extrasInfoBuilder.indexOf("保价金额:");
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = extrasInfoBuilder.indexOf("邮       费:");
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = extrasInfoBuilder.indexOf("寄件时间:");
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black_333)), start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        extrasInfoView.setText(style);

        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                rootView.setDrawingCacheEnabled(true);
                // The background colour fills transparent areas of the captured bitmap.
                rootView.setDrawingCacheBackgroundColor(ContextCompat.getColor(activity, R.color.app_back));
                Bitmap bitmap = rootView.getDrawingCache();
                // The cached bitmap is copied before the drawing cache is disabled, because
                // disabling it discards the bitmap the share would otherwise reference.
                bitmap = Bitmap.createBitmap(bitmap);
                rootView.setDrawingCacheEnabled(false);

                UMImage image = new UMImage(activity, bitmap);
                ShareUtils.shareImageBoard(activity, image, ShareUtils.getDefaultMedias(), new ShareCallback());

                // Returning false leaves the long click unconsumed, so other long-click handling
                // can still run.
                return false;
            }
        });

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_electronic_stub;
    }

    @Override
    public String getTitleText() {
        return "电子存根";
    }


}
