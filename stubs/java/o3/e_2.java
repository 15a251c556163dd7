package o3;

/** Stand-in for the ad service's "services not available" exception (see AdvertisingIdClient). */
public class e_2 extends Exception {
}
