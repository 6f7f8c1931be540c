package com.dalsaria.hqplayer;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f070021;
        public static final int ijkplayer_dummy = 0x7f07002f;
    }
}
