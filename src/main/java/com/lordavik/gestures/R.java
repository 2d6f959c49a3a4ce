package com.lordavik.gestures;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02009d;
        public static final int advert=0x7f02006e;
    }
    public static final class layout {
        public static final int main=0x7f03002e;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
