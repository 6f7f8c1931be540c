package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The older name of ZenithExplainConfigItem.
 */
public class ExplainConfigItem extends ZenithExplainConfigItem {
}
