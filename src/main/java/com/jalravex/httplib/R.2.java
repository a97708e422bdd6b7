package com.jalravex.httplib;

public final class R {

    // Prevent instantiation
    private R() {}

    public static final class string {
        public static final int app_name = 2131820651;

        // Prevent instantiation
        private string() {}
    }

}
