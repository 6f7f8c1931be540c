package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An option of a live question: its text and, with the answer, how many chose it.
 */
public class ZenithOnLineOption implements Serializable {
    @SerializedName("desc")
    private String optionDescription;
    private Integer num;

    public String getOptionDescription() {
        return optionDescription;
    }

    public int getNum() {
        return num != null ? num : 0;
    }
}
