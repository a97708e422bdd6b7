/*
 * Posted at the end of a successful notification load; delivers the response re-read and filtered
 * from storage to the listener's onSuccess on the main thread.
 */
package com.xyz.newad.hudong.loader;

final class NotificationAdTask implements Runnable {
   private AdLoader loader;
   private AdListener2 listener;
   private model.AdResponse response;

     NotificationAdTask(AdLoader loader, AdListener2 listener, model.AdResponse response) {
          this.loader = loader;
          this.listener = listener;
          this.response = response;
     }

     @Override
     public final void run() {
          this.listener.onSuccess(this.response);
     }
}
