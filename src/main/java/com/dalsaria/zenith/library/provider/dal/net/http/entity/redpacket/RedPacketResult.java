/*
 * Holds a list of objects of its own type under "result", so each entry can carry further nested
 * results.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket;

import java.io.Serializable;
import java.util.List;

public class RedPacketResult implements Serializable {

    List<RedPacketResult> result;

    public List<RedPacketResult> getResult() {
        return result;
    }

    public void setResult(List<RedPacketResult> result) {
        this.result = result;
    }
}
