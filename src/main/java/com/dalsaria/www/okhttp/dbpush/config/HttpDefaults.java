package com.dalsaria.www.okhttp.dbpush.config;

/**
 * Declares no members. The timeouts are defined in Config2.
 */
public class HttpDefaults {
}//end class
