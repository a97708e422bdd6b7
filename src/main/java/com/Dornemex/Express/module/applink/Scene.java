/*
 * Int constants for scene codes: clipboard address and picture recognition.
 */
package com.Dornemex.Express.module.applink;

public @interface Scene {
    int CLIPBOARD_ADDRESS = 1;
    int PIC_RECOGINZE = 2;
}
