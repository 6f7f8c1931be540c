/*
 * Carries the main-card list of an HTTP response alongside the fields inherited from
 * ZenithBaseHttpResponse, exposed through a plain getter and setter.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.maincard.ZenithMainCard;

import java.util.List;

public class ZenithMainCardResponse extends ZenithBaseHttpResponse {

    private List<ZenithMainCard> card;

    public List<ZenithMainCard> getCard() {
        return card;
    }

    public void setCard(List<ZenithMainCard> card) {
        this.card = card;
    }
}
