package com.dalsaria.euthenia.core.infra.net.http.response;

import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a display report: whether the server found it suspicious, and the placements it sends
 * back to store ("contents", with the ad_placement column names).
 */
public class TransmitResponse extends Response {

    private Boolean suspicious;
    private List<DbEntity> contents = new ArrayList<>();

    @Override
    protected void parseJson(JSONObject json) throws Throwable {
        suspicious = JsonUtils.getBoolean(json, "suspicious");
        JSONArray array = JsonUtils.getJsonArray(json, "contents");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            DbEntity entity = new DbEntity();
            entity.setPlacementId(JsonUtils.getLong(item, "placement_id"));
            entity.setAdId(JsonUtils.getLong(item, "adid"));
            entity.setFreqScope(JsonUtils.getInteger(item, "freq_scope"));
            entity.setPTime(JsonUtils.getLong(item, "p_time"));
            entity.setFromPackageName(JsonUtils.getString(item, "from_package_name"));
            entity.setScopePackageName(JsonUtils.getString(item, "scope_package_name"));
            entity.setAdKey(JsonUtils.getString(item, "ad_key"));
            entity.setAppIconSwitch(JsonUtils.getInteger(item, "app_icon_switch"));
            entity.setAdSign(JsonUtils.getString(item, "ad_sign"));
            entity.setTimeStamp(JsonUtils.getLong(item, "time_stamp"));
            contents.add(entity);
        }
    }

    public boolean isSuspicious(boolean def) {
        return suspicious == null ? def : suspicious;
    }

    public List<DbEntity> getContents() {
        return contents;
    }
}
