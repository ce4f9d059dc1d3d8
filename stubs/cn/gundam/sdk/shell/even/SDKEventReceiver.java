package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the sign-in SDK's event receiver: the SDK calls the subclass's @Subscribe methods.
 */
public abstract class SDKEventReceiver {
}
