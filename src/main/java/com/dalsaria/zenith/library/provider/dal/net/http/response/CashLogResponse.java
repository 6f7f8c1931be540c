/*
 * Parsed reply for the withdrawal record list. It adds to BaseHttpResponse the records from
 * "cashlog", a QR code URL from "contact_qr", a flag from "is_contract", and a description and
 * icon matched by field name. The last three have getters only, so parsing is the only way they
 * get set.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提现记录
 */

public class CashLogResponse extends BaseHttpResponse {

    /**
     * 提现记录列表
     */
    @SerializedName(value = "cashlog")
    private List<ZenithCashLogItem> cashLogItems;

    /**
     * 二维码url
     */
    @SerializedName(value = "contact_qr")
    private String qrCodeUrl;

    public List<ZenithCashLogItem> getCashLogItems() {
        return cashLogItems;
    }

    public void setCashLogItems(List<ZenithCashLogItem> cashLogItems) {
        this.cashLogItems = cashLogItems;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Kept as Integer, so getIsContract returns null when the key is missing, and callers must
     * check before unboxing.
     */
    @SerializedName(value = "is_contract")
    private Integer isContract;
    private String description;
    private String icon;

    public Integer getIsContract() {
        return isContract;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
