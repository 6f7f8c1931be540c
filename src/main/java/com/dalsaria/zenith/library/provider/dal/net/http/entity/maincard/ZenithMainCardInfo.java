package com.dalsaria.zenith.library.provider.dal.net.http.entity.maincard;

import java.io.Serializable;

/**
 * Details of a dashboard card.
 */
public class ZenithMainCardInfo implements Serializable {
}
