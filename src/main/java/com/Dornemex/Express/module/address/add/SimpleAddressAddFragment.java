/*
 * A form variant that keeps the save switch and label INVISIBLE in every state. It hides them
 * after the base setup and again after each swap between the form and the POI list, since the base
 * class changes their visibility in both swaps. With the switch never VISIBLE, whether to save
 * depends on the address's saved flags.
 */
package com.Dornemex.Express.module.address.add;

import android.os.Bundle;
import android.view.View;

import com.eltara.common.database.table.AddressBook;

/**
 * description: 简单的地址添加填写页面
 */
public class SimpleAddressAddFragment extends AddressAddFragment {

   /**
    * Writes no "showCheckBox", so it defaults to true. With the switch INVISIBLE, shouldSaveAddress
    * then depends only on the saved flags of addressBook.
    */
   public static SimpleAddressAddFragment newInstance2(AddressBook addressBook, String addressType) {
      Bundle args = new Bundle();
      args.putSerializable("addressBook", addressBook);
      args.putString("addressType", addressType);
      SimpleAddressAddFragment response = new SimpleAddressAddFragment();
      response.setArguments(args);
      return response;
   }

   @Override
   protected void initContent(View view) {
      super.initContent(view);
      saveSwitch.setVisibility(View.INVISIBLE);
      saveLabel.setVisibility(View.INVISIBLE);
   }

   @Override
   protected void showInputPanel() {
      super.showInputPanel();
      saveSwitch.setVisibility(View.INVISIBLE);
      saveLabel.setVisibility(View.INVISIBLE);
   }

   /**
    * The base class makes them GONE here; resetting them to INVISIBLE keeps their space reserved
    * while the list shows.
    */
   @Override
   protected void showPoiList() {
      super.showPoiList();
      saveSwitch.setVisibility(View.INVISIBLE);
      saveLabel.setVisibility(View.INVISIBLE);
   }
}
