/*
 * Posted when the reply lacks a "data" key and no stored ad is usable; calls the listener's
 * onFailure on the main thread.
 */
package com.xyz.newad.hudong.loader;

final class MissingDataFailTask implements Runnable {
   private AdLoader loader;
   private AdListener2 listener;

     MissingDataFailTask(AdLoader loader, AdListener2 listener) {
          this.loader = loader;
          this.listener = listener;
     }

     @Override
     public final void run() {
          this.listener.onFailure();
     }
}
