/*
 * Gathers the 22 views of a form layout whose root is a RelativeLayout into public final fields:
 * text inputs, their LinearLayout rows, four dividers, a checkbox, a circular image, buttons and
 * text views. inflate creates the view tree and always passes it through bind. bind resolves every
 * child by ID in a fixed order and throws at the first one absent, so a returned binding never
 * holds a null field. getRoot returns the RelativeLayout for placing on screen.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView repeatButton;

  /**
   * The checkbox is typed as CheckBox, so callers get isChecked and setChecked without a cast.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CircleImageView logoImage;

  /**
   * The four dividers are bound as plain View, so callers get only the base View methods on them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText imageCodeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView imageCodeView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout imageCodeLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView agreeProtocolText;

  @NonNull
  public final TextView voiceSmsText;

  @NonNull
  public final TextView registerByEmailText;

  @NonNull
  public final TextView search2Express100Text;

  /**
   * Parameters follow the same order as bind's lookups, which run alphabetically by resource ID,
   * from btn_confirm to tv_search_2_express100.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView repeatButton,
      @NonNull CheckBox agreeCheckBox, @NonNull CircleImageView logoImage, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull EditText codeEdit, @NonNull EditText imageCodeEdit, @NonNull EditText passwordEdit,
      @NonNull EditText phoneEdit, @NonNull ImageView imageCodeView,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout imageCodeLayout,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout phoneLayout,
      @NonNull ScrollView scrollView, @NonNull TextView agreeProtocolText,
      @NonNull TextView voiceSmsText, @NonNull TextView registerByEmailText,
      @NonNull TextView search2Express100Text) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.repeatButton = repeatButton;
    this.agreeCheckBox = agreeCheckBox;
    this.logoImage = logoImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.codeEdit = codeEdit;
    this.imageCodeEdit = imageCodeEdit;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.imageCodeView = imageCodeView;
    this.codeLayout = codeLayout;
    this.imageCodeLayout = imageCodeLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.agreeProtocolText = agreeProtocolText;
    this.voiceSmsText = voiceSmsText;
    this.registerByEmailText = registerByEmailText;
    this.search2Express100Text = search2Express100Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root element's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind casts to
    // RelativeLayout; addView attaches it afterwards, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id on the view that was missing.
    // For example, if the first seven are found but divider4 is not, the message names divider4
    // and no later lookups run.
    missingId: {
      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The resource ID here is btn_repeate; the lookup must use that exact name to match the
      // layout.
      id = R.id.btn_repeate;
      TextView repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.cb_register_agree_protocol;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.civ_express_logo;
      CircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Dividers are found like any other child, so a layout without all four fails to bind even
      // though they take no input.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      EditText imageCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView imageCodeView = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeView == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.layout_image_code;
      LinearLayout imageCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Lookups search every level below the root, so views placed inside this ScrollView are
      // found the same way as direct children.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView agreeProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_get_voice_sms;
      TextView voiceSmsText = ViewBindings.findChildViewById(rootView, id);
      if (voiceSmsText == null) {
        break missingId;
      }

      id = R.id.tv_register_by_email;
      TextView registerByEmailText = ViewBindings.findChildViewById(rootView, id);
      if (registerByEmailText == null) {
        break missingId;
      }

      id = R.id.tv_search_2_express100;
      TextView search2Express100Text = ViewBindings.findChildViewById(rootView, id);
      if (search2Express100Text == null) {
        break missingId;
      }

      // Several parameters share a type: six TextViews, four Views, four EditTexts and four
      // LinearLayouts. Swapping two arguments of the same type still compiles, so the order must
      // match the constructor exactly.
      return new FragmentRegisterBinding((RelativeLayout) rootView, confirmButton, repeatButton,
          agreeCheckBox, logoImage, divider1, divider2, divider3, divider4, codeEdit, imageCodeEdit,
          passwordEdit, phoneEdit, imageCodeView, codeLayout, imageCodeLayout, passwordLayout,
          phoneLayout, scrollView, agreeProtocolText, voiceSmsText, registerByEmailText,
          search2Express100Text);
    }
    // This line is reached only through a break, so id names a lookup that returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
