/*
 * Posted when the notification request gets no reply or throws; calls onFailure on the main
 * thread, and unlike the other tasks here it skips a null listener.
 */
package com.xyz.newad.hudong.loader;

final class NotificationNoResponseTask implements Runnable {
   private AdLoader loader;
   private AdListener2 listener;

     NotificationNoResponseTask(AdLoader loader, AdListener2 listener) {
          this.loader = loader;
          this.listener = listener;
     }

     @Override
     public final void run() {
          if(this.listener != null) {
               this.listener.onFailure();
          }

     }
}
