package com.dalsaria.zenith;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.util.ChannelUtil;

/**
 * The app's Application (the manifest names it): ZenithApplication with the channel the APK
 * carries, or ChannelUtil's fallback.
 */
public class ZenithDemoApplication extends ZenithApplication {

    @Override
    public String getChannel() {
        return ChannelUtil.getChannel();
    }
}
