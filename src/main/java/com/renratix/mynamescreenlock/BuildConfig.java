package com.renratix.mynamescreenlock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
