/*
 * Posted when the reply code is not 200 and no stored ad is usable; calls onFailure, which takes
 * no arguments, so the stored code is not passed on.
 */
package com.xyz.newad.hudong.loader;

final class ErrorCodeFailTask implements Runnable {
   private AdLoader loader;
   private AdListener2 listener;
   private int code;

     ErrorCodeFailTask(AdLoader loader, AdListener2 listener, int code) {
          this.loader = loader;
          this.listener = listener;
          this.code = code;
     }

     @Override
     public final void run() {
          this.listener.onFailure();
     }
}
