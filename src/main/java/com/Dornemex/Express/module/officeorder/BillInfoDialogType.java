/*
 * Limits annotated ints to three bill dialog kinds: 0 estimated price, 1 paid on behalf, 2 paid on
 * behalf automatically.
 */
package com.Dornemex.Express.module.officeorder;

import androidx.annotation.IntDef;

@IntDef({
        BillInfoDialogType.Pre_Price_Bill,
        BillInfoDialogType.Hand_Pay_Bill,
        BillInfoDialogType.Auto_Pay_Bill
})
public @interface BillInfoDialogType {

    int Pre_Price_Bill = 0;//预估价
    int Hand_Pay_Bill = 1;//代付
    int Auto_Pay_Bill = 2;//自动代付

}
