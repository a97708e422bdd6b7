/*
 * Binds the activity_recognition_result layout, a ScrollView holding receiving-side and
 * sending-side name, phone, fixed-phone and address-detail inputs, two area labels, two image
 * controls, an exchange row and an order text. inflate creates the tree from that layout, attaches
 * it to a parent only on request, and calls bind. bind resolves fourteen children by ID in a fixed
 * order and constructs the binding only when all are found, so every public field is non-null. A
 * missing child ends binding with an exception naming it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityRecognitionResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnLocate1;

  @NonNull
  public final EditText etRecAddressDetail;

  @NonNull
  public final EditText etRecFixedphone;

  @NonNull
  public final EditText etRecName;

  @NonNull
  public final EditText etRecPhone;

  @NonNull
  public final EditText etSendAddressDetail;

  @NonNull
  public final EditText etSendFixedphone;

  @NonNull
  public final EditText etSendName;

  @NonNull
  public final EditText etSendPhone;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final TextView tvGenerateOrder;

  @NonNull
  public final TextView tvRecAddressArea;

  @NonNull
  public final TextView tvSendAddressArea;

  /**
   * Takes fifteen positional arguments, eight of them EditText. Because those share a type, a
   * reordered call would compile yet bind, say, etRecName to the sending-side name view, so this
   * order must track the return statement in bind.
   */
  private ActivityRecognitionResultBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnLocate, @NonNull ImageView btnLocate1,
      @NonNull EditText etRecAddressDetail, @NonNull EditText etRecFixedphone,
      @NonNull EditText etRecName, @NonNull EditText etRecPhone,
      @NonNull EditText etSendAddressDetail, @NonNull EditText etSendFixedphone,
      @NonNull EditText etSendName, @NonNull EditText etSendPhone,
      @NonNull LinearLayout llExchange, @NonNull TextView tvGenerateOrder,
      @NonNull TextView tvRecAddressArea, @NonNull TextView tvSendAddressArea) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.btnLocate1 = btnLocate1;
    this.etRecAddressDetail = etRecAddressDetail;
    this.etRecFixedphone = etRecFixedphone;
    this.etRecName = etRecName;
    this.etRecPhone = etRecPhone;
    this.etSendAddressDetail = etSendAddressDetail;
    this.etSendFixedphone = etSendFixedphone;
    this.etSendName = etSendName;
    this.etSendPhone = etSendPhone;
    this.llExchange = llExchange;
    this.tvGenerateOrder = tvGenerateOrder;
    this.tvRecAddressArea = tvRecAddressArea;
    this.tvSendAddressArea = tvSendAddressArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the addView below is the only place
    // the root joins the parent.
    View root = inflater.inflate(R.layout.activity_recognition_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionResultBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The lookups mirror field order. If both et_rec_name and et_send_name were absent, the
      // fifth lookup breaks first and only et_rec_name is reported.
      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_locate1;
      ImageView btnLocate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate1 == null) {
        break missingId;
      }

      id = R.id.et_rec_address_detail;
      EditText etRecAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etRecAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_rec_fixedphone;
      EditText etRecFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etRecFixedphone == null) {
        break missingId;
      }

      id = R.id.et_rec_name;
      EditText etRecName = ViewBindings.findChildViewById(rootView, id);
      if (etRecName == null) {
        break missingId;
      }

      id = R.id.et_rec_phone;
      EditText etRecPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecPhone == null) {
        break missingId;
      }

      id = R.id.et_send_address_detail;
      EditText etSendAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etSendAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_send_fixedphone;
      EditText etSendFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etSendFixedphone == null) {
        break missingId;
      }

      id = R.id.et_send_name;
      EditText etSendName = ViewBindings.findChildViewById(rootView, id);
      if (etSendName == null) {
        break missingId;
      }

      id = R.id.et_send_phone;
      EditText etSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSendPhone == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type from this variable, so a view under
      // ll_exchange that is not a LinearLayout fails with ClassCastException rather than returning
      // null.
      id = R.id.ll_exchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.tv_generate_order;
      TextView tvGenerateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateOrder == null) {
        break missingId;
      }

      id = R.id.tv_rec_address_area;
      TextView tvRecAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_send_address_area;
      TextView tvSendAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddressArea == null) {
        break missingId;
      }

      // All fourteen children were found; the root is cast rather than looked up and must be a
      // ScrollView.
      return new ActivityRecognitionResultBinding((ScrollView) rootView, btnLocate, btnLocate1,
          etRecAddressDetail, etRecFixedphone, etRecName, etRecPhone, etSendAddressDetail,
          etSendFixedphone, etSendName, etSendPhone, llExchange, tvGenerateOrder, tvRecAddressArea,
          tvSendAddressArea);
    }
    // The id left by the failed lookup becomes its resource name, so when the twelfth lookup fails
    // the message ends in package:id/tv_generate_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
