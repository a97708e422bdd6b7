/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RecyclerAdListener: events of a feed-ad loader.
 */
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdLoadListener;

public interface RecyclerAdListener extends AdLoadListener {
}
