package o3;

/** Stand-in for the ad service's "services need repair" exception (see AdvertisingIdClient). */
public class f_2 extends Exception {
}
