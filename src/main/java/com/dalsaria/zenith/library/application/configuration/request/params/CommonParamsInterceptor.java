package com.dalsaria.zenith.library.application.configuration.request.params;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.bll.service.device.DeviceInfo;
import com.wangjie.dal.request.core.DalRequest;
import com.wangjie.dal.request.interceptor.RequestInterceptor;

import java.util.UUID;

public class CommonParamsInterceptor implements RequestInterceptor {

    public static final String TAG = CommonParamsInterceptor.class.getSimpleName();

    @Override
    public void intercept(DalRequest request) throws Throwable {

        ZenithApplication application = ZenithApplication.instance;
        UserInteractor userInteractor = application.userComponent.getListInteractor();
        if (userInteractor != null) {
            if (userInteractor.isUserLoggedIn()) {
                // 用户登录成功
                if (!request.getFlag("excludeToken", false)) {
                    request.addParameter("token", userInteractor.getDefaultText());
                }
            }
        }

        String devciceEid = DeviceInfo.getInstance().getDeviceEid();

        request
                .addParameter("isencrypt", 1)
                .addParameter("deviceid", DeviceInfo.getInstance().getDeviceId())
                .addParameter("deviceEid", devciceEid)
                .addParameter("model", android.os.Build.MODEL)
                .addParameter("random", UUID.randomUUID().toString())
                .addParameter("chanel", AppContext.getInstance().getChannelConfig().getChannel())
                .addParameter("vcode", DeviceInfo.getInstance().getVersionCode())
                .addParameter("sdkinfo", android.os.Build.VERSION.RELEASE)
                .addParameter("vname", DeviceInfo.getInstance().getVersionName())

                .addParameter("packagename", DeviceInfo.getInstance().getPackageName())
                .addParameter("devname", android.os.Build.MANUFACTURER)
                .addParameter("devicetoken", "")

        ;

    }
}
