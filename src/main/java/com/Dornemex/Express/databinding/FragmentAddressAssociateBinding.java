/*
 * Ties the fragment_address_associate layout to a holder with typed references to eight of its
 * child views: an address edit field, its input frame, an image, a locate row, a RecyclerView and
 * three text views. inflate builds the view tree and passes it to bind, which is also the entry
 * point for a tree that has already been inflated. bind fills the fields only when every id
 * resolves; otherwise it throws, naming the first id that was not found. getRoot returns the
 * LinearLayoutCompat that holds all of these views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class FragmentAddressAssociateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DJEditText etDetailAddress;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayoutCompat llLocate;

  @NonNull
  public final RecyclerView rlPoi;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvSendAddress;

  /**
   * The constructor only stores references. Lookups and null checks happen in bind, which is the
   * only caller.
   */
  private FragmentAddressAssociateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DJEditText etDetailAddress, @NonNull FrameLayout flInput, @NonNull ImageView ivStart,
      @NonNull LinearLayoutCompat llLocate, @NonNull RecyclerView rlPoi,
      @NonNull AppCompatTextView tvComplete, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvSendAddress) {
    this.rootView = rootView;
    this.etDetailAddress = etDetailAddress;
    this.flInput = flInput;
    this.ivStart = ivStart;
    this.llLocate = llLocate;
    this.rlPoi = rlPoi;
    this.tvComplete = tvComplete;
    this.tvHint = tvHint;
    this.tvSendAddress = tvSendAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets the inflater create layout params suited to
    // that parent; the view itself is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_address_associate, parent, false);
    // If this is true with a null parent, addView throws NullPointerException, so callers that
    // attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressAssociateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order, from etDetailAddress to tvSendAddress. A null result
    // leaves this block through the label, and id keeps the id that failed.
    missingId: {
      // The ids here mix camel case and underscore names, so each must be spelled as declared in
      // the layout for the lookup to find it.
      id = R.id.etDetailAddress;
      DJEditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llLocate;
      LinearLayoutCompat llLocate = ViewBindings.findChildViewById(rootView, id);
      if (llLocate == null) {
        break missingId;
      }

      id = R.id.rlPoi;
      RecyclerView rlPoi = ViewBindings.findChildViewById(rootView, id);
      if (rlPoi == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSendAddress;
      AppCompatTextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast to LinearLayoutCompat
      // requires the layout root to be of that type.
      return new FragmentAddressAssociateBinding((LinearLayoutCompat) rootView, etDetailAddress,
          flInput, ivStart, llLocate, rlPoi, tvComplete, tvHint, tvSendAddress);
    }
    // getResourceName gives the full resource name for id, so the message shows a readable name,
    // such as the one for rlPoi if that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
