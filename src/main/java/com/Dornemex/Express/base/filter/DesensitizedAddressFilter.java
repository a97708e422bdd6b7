/*
 * Removes the "send" and "rec" entries from an argument Bundle when the stored value is an
 * IAddress whose data is marked desensitized. Each key is read twice, once through getSerializable
 * and once through getParcelable, so an address stored either way is caught. Values of other
 * types, and addresses that are not desensitized, stay in place. A null Bundle is left untouched.
 */
package com.Dornemex.Express.base.filter;

import android.os.Bundle;
import android.os.Parcelable;

import com.eltara.common.database.table.IAddress;

import java.io.Serializable;

/**
 * 类描述：对脱敏过后的地址信息进行过滤，从参数中移除
 */
public class DesensitizedAddressFilter implements BundleArgumentFilter {

    @Override
    public void sanitizeArguments(Bundle bundle) {
        if (bundle != null) {
            Serializable sendSerializable = bundle.getSerializable("send");
            if (sendSerializable instanceof IAddress) {
                IAddress addr = (IAddress) sendSerializable;
                if (addr.isDataDesensitized()) {
                    bundle.remove("send");
                }
            }

            // If the Serializable check above already removed "send", this read returns null and
            // the block is skipped; Bundle's typed getters return null on a type mismatch rather
            // than throwing.
            Parcelable sendParcelable = bundle.getParcelable("send");
            if (sendParcelable instanceof IAddress) {
                IAddress addr = (IAddress) sendParcelable;
                if (addr.isDataDesensitized()) {
                    bundle.remove("send");
                }
            }

            Serializable recSerializable = bundle.getSerializable("rec");
            if (recSerializable instanceof IAddress) {
                IAddress addr = (IAddress) recSerializable;
                if (addr.isDataDesensitized()) {
                    bundle.remove("rec");
                }
            }

            Parcelable recParcelable = bundle.getParcelable("rec");
            if (recParcelable instanceof IAddress) {
                IAddress addr = (IAddress) recParcelable;
                if (addr.isDataDesensitized()) {
                    bundle.remove("rec");
                }
            }
        }
    }

    
}
