package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * A trial question option: key is its letter, value its text.
 */
public class ZenithNewbieQuestionOption implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
