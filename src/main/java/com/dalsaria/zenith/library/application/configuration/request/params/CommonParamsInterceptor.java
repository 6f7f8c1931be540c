/*
 * Adds a common set of values to each request through request.b. The user token is added when a
 * user is logged in, unless request.a("excludeToken", false) returns true. Device, build, version,
 * channel and package details and a fresh random UUID follow.
 */
package com.dalsaria.zenith.library.application.configuration.request.params;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.bll.service.device.DeviceInfo;
import com.wangjie.dal.request.a.b.b;
import com.wangjie.dal.request.a.c.a_2;

import java.util.UUID;

public class CommonParamsInterceptor implements b {

    public static final String TAG = CommonParamsInterceptor.class.getSimpleName();

    @Override
    public void a(a_2 request) throws Throwable {

        ZenithApplication application = ZenithApplication.instance;
        // The interactor may be null, and then the whole token step is skipped. The device values
        // below are added either way.
        UserInteractor userInteractor = application.userComponent.provideUserInteractor();
        if (userInteractor != null) {
            if (userInteractor.isUserLoggedIn()) {
                // 用户登录成功
                if (!request.a("excludeToken", false)) {
                    request.b("token", userInteractor.getToken());
                }
            }
        }

        String devciceEid = DeviceInfo.getInstance().getDeviceEid();

        // A new UUID string on every call makes each request's value set differ, even when all
        // other values repeat.
        request
                .b("isencrypt", 1)
                .b("deviceid", DeviceInfo.getInstance().getDeviceId())
                .b("deviceEid", devciceEid)
                .b("model", android.os.Build.MODEL)
                .b("random", UUID.randomUUID().toString())
                .b("chanel", AppContext.getInstance().getChannelConfig().getChannel())
                .b("vcode", DeviceInfo.getInstance().getVersionCode())
                .b("sdkinfo", android.os.Build.VERSION.RELEASE)
                .b("vname", DeviceInfo.getInstance().getVersionName())

                .b("packagename", DeviceInfo.getInstance().getPackageName())
                .b("devname", android.os.Build.MANUFACTURER)
                .b("devicetoken", "")

        ;

    }
}
