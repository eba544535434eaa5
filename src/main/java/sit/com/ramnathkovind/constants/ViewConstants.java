/*
 * Shared constants: splash delay in milliseconds, counter endpoint URL, a timeout and two float
 * levels.
 */
package sit.com.ramnathkovind.constants;

public class ViewConstants {
    public static final int SPLASH_TIMEOUT = 2000;

    public static String REGISTER_URL = "http://counter-service.example/yogaintamil/v1/counter";

    public static final int TIME_OUT = 60000;

    public static float HIGH_LEVEL = 1.5f;

    public static float X_HIGH_LEVEL = 3.0f;
}
