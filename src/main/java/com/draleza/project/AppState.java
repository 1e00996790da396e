/*
 * Holds a counter and flags for premium, ads and debug mode behind the single INSTANCE object.
 * Every getter and setter reads or writes a static field, so all callers share one value. The
 * values start at 0 or false, and nothing in this code saves them.
 */
package com.draleza.project;

/**
 * Глобальные переменные приложения.
 */
public final class AppState {

    public static final AppState INSTANCE = new AppState();

    private AppState() {

    }

    private static int counter = 0;

    private static boolean premium = false;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        AppState.counter = counter;
    }



    private static final boolean DEBUG_MODE = false;

    /**
     * @return true, if application in debug mode
     */
    public boolean isDebugMode() {
        return DEBUG_MODE;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        AppState.premium = premium;
    }

    private static boolean adsEnabled = false;

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        AppState.adsEnabled = adsEnabled;
    }
}
