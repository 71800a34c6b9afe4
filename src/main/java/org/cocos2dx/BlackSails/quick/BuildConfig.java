package org.cocos2dx.BlackSails.quick;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
