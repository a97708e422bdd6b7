/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * IPushActionListener: result of turning push on/off; state 0 is success.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
