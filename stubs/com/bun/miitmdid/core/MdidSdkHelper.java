/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor aar with native code that no registry serves.
 * MdidSdkHelper: the phone makers' OAID services cannot be reached here, so InitSdk reports, on the calling thread,
 * a supplier that is not supported and has no OAID (the SDK's "device not supported" outcome), unless the system
 * property express.oaid gives an id and InitCert accepted a certificate (one that looks like a PEM certificate).
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certAccepted;

    public static boolean InitCert(Context context, String cert) {
        certAccepted = cert != null && cert.contains("BEGIN CERTIFICATE");
        return certAccepted;
    }

    public static int InitSdk(Context context, boolean logEnabled, boolean async, boolean getOaid, boolean getVaid,
                              IIdentifierListener listener) {
        final String oaid = System.getProperty("express.oaid", "");
        final boolean supported = certAccepted && !oaid.isEmpty();
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return supported;
                }

                @Override
                public boolean isLimited() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        if (!certAccepted) {
            return INIT_ERROR_CERT_ERROR;
        }
        return supported ? INIT_INFO_RESULT_OK : INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
