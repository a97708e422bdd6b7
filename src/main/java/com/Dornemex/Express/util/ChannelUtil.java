/*
 * Returns the app's distribution channel name, read first through Walle and, when that yields
 * null, from ChannelHelper with "default" as the fallback value.
 */
package com.Dornemex.Express.util;

import channel.ChannelHelper;
import com.eltara.utils.ContextUtils;
import com.eltara.util.AppContext;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 获取渠道名称
 */

public class ChannelUtil {

    /**
     * 获取渠道
     *
     * @return id or default
     */
    public static String getChannel() {
        String channel = WalleChannelReader.getChannel(ContextUtils.getContext());
        if (channel == null) {
            channel = ChannelHelper.getChannelOrDefault(AppContext.getContext(),"default");
        }
        return channel;
    }
}
