package com.jalravex.httplib;

// Aapt过程中自动生成的
public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }
        public final static int app_name = 2131820651;
    }
}
