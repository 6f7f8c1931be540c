/*
 * Fetches the explanation content shown to users. getExplainConfig POSTs to /v1/config using the
 * injected request builder and composes the network transformer and ensureBizSucceed. It then
 * copies the response's intro video, rule, question and about sections into one
 * ZenithExplainConfig. The request field must be set, by the constructor or by
 * ExplainMembersInjector, before the method is called.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithExplainResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ExplainInteractor extends RxHelper implements ExplainConfigInteractor {

    @Inject
    HttpRequestBuilder request;

    @Inject
    public ExplainInteractor() {
        getSecondaryStore().inject(this);
    }

    @Override
    public Observable<ZenithExplainConfig> getExplainConfig() {

        // A POST with no body parameters. Because ensureBizSucceed runs before map, a response
        // that fails it ends the stream and map never sees it.
        return request.create(HostConfig.toHttpUrl("/v1/config")).post()
                .toObservable(ZenithExplainResponse.class)
                .compose(RxSchedulers.netTransformer())
                .compose(ensureBizSucceed())
                .map(zenithExplainResponse -> new ZenithExplainConfig(zenithExplainResponse.getIntroVideo(),
                        zenithExplainResponse.getRule(), zenithExplainResponse.getQuestion(), zenithExplainResponse.getAbout()));
    }

    private String getMockJson() {
        return "{\n" +
                "  \"about\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"示例公司\",\n" +
                "      \"title\":\n" +
                "      \"开发者\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"code\":\n" +
                "  0,\n" +
                "  \"msg\":\n" +
                "  \"success\",\n" +
                "  \"nowTime\":\n" +
                "  1514736000,\n" +
                "  \"question\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"常见问题content\",\n" +
                "      \"title\":\n" +
                "      \"常见问题title\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"rule\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送，\",\n" +
                "      \"title\":\n" +
                "      \"首先，参与到在线游戏\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送，\",\n" +
                "      \"title\":\n" +
                "      \"回答问题，要准要快\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"如果你点选了错误答案，或超时未作答，你都将遭淘汰，将无法角逐当期的奖金，你都将遭淘汰，将无法角逐当期的奖金；\",\n" +
                "      \"title\":\n" +
                "      \"超时或答错，就会出局\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。\",\n" +
                "      \"title\":\n" +
                "      \"全部答对，即冲顶成功\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送\",\n" +
                "      \"title\":\n" +
                "      \"没人成功？奖金也不浪费\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

}
