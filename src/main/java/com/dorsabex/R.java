package com.dorsabex;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int done = 0x7f0d0046;
        public static final int go = 0x7f0d004b;
        public static final int next = 0x7f0d0050;
        public static final int search = 0x7f0d0052;
        public static final int send = 0x7f0d0054;

        private string() {
        }
    }
}
