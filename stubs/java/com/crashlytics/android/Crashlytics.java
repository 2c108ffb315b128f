// Stand-in for Crashlytics, which the registry does not serve: it keeps the user that the app
// records (LoginTask) instead of sending it to a crash-reporting service.
package com.crashlytics.android;

public class Crashlytics {

    private static String userIdentifier;
    private static String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static String getUserName() {
        return userName;
    }
}
