/*
 * Runs on the shared executor after AdLoader's init wait schedules it, and calls AdInitState.init
 * with the stored context and key; the loader's wait loop then polls for this through
 * isInitialized.
 */
package com.xyz.newad.hudong.loader;

import android.content.Context;

final class PrefetchRunTask implements Runnable {
   private AdLoader loader;
   private Context context;
   private String secretKey;

     PrefetchRunTask(AdLoader loader, Context context, String secretKey) {
          this.loader = loader;
          this.context = context;
          this.secretKey = secretKey;
     }

     @Override
     public final void run() {
          com.xyz.newad.hudong.util.AdInitState.init(this.context, this.secretKey);
     }
}
