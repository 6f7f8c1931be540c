/*
 * Field-less marker type whose only information is its class.
 */
package com.dalsaria.zenith.library.provider.bll.event;

public class ZenithRefreshEvent {
}
