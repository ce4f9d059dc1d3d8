package cn.sirius.nga;

/**
 * Stand-in for the ad SDK's factory: hands out the one SDK object.
 */
public class NGASDKFactory {
    private static NGASDK sdk;

    public static NGASDK getNGASDK() {
        if (sdk == null) sdk = new NGASDK();
        return sdk;
    }
}
