package com.aries.dragonslayer;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
