package carwash.sd.com.washifywash.utils;

/**
 * Values every backend request needs, kept as static fields.
 */
public class Links {

    /** The "key" every request to the backend carries. */
    public static String Secretkey = "WashifyDemoKey2026";

    /** The QaAuthKey of the stage QA login. */
    public static String SecretKeyStage = "WashifyDemoKey2026";
}
