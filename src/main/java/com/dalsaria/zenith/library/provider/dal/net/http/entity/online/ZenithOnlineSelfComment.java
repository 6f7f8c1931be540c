package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A preset comment: type 1 posts the invite code, 2 to 5 a random one of its phrases.
 */
public class ZenithOnlineSelfComment implements Serializable {
    private Integer type;
    private String title;
    @SerializedName("list")
    private List<String> comments;

    public String getTitle() {
        return title;
    }

    public List<String> getComments() {
        return comments;
    }

    public int getType() {
        return type != null ? type : 0;
    }
}
