package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the sign-in SDK's screen orientation.
 */
public enum UCOrientation {
    PORTRAIT
}
