package com.parse;

/** Lets the tests reset the Parse SDK between Robolectric applications (Parse.destroy is package-private). */
public class ParseTestAccess {
    public static void destroy() {
        Parse.destroy();
    }
}
