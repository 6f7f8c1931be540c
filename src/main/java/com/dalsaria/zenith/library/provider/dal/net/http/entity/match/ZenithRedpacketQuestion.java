package com.dalsaria.zenith.library.provider.dal.net.http.entity.match;

import java.io.Serializable;

/**
 * A red packet question; answer is the index of the right option.
 */
public class ZenithRedpacketQuestion implements Serializable {
    private Integer qid;
    private String title;
    private String[] options;
    private Integer answer;

    public Integer getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String[] getOptions() {
        return options;
    }

    public Integer getAnswer() {
        return answer;
    }
}
