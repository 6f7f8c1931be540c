package com.dalsaria.zenith.library.provider.dal.net.http.entity.maincard;

import java.io.Serializable;

/**
 * A dashboard card.
 */
public class ZenithMainCard implements Serializable {

    private ZenithMainCardInfo mainCardInfo;

    public ZenithMainCardInfo getMainCardInfo() {
        return mainCardInfo;
    }
}
