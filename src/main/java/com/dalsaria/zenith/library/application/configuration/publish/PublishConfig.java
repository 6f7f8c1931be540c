/*
 * Builds the condition string publish==true from a private key name and exposes it as a constant.
 */
package com.dalsaria.zenith.library.application.configuration.publish;

public class PublishConfig {

    public static class PublishKeys {

        private static final String PUBLISH_KEY = "publish";

        public static final String PUBLISH_CONDITION = PUBLISH_KEY + "==true";
    }
}
