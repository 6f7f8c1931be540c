package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The older name of ZenithCashLogItem.
 */
public class CashLogItem extends ZenithCashLogItem {
}
