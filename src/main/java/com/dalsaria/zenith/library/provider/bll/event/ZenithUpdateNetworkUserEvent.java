package com.dalsaria.zenith.library.provider.bll.event;

import java.io.Serializable;

/**
 * 更新网络用户数据的信号
 */

public class ZenithUpdateNetworkUserEvent implements Serializable {
}
