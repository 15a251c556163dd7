/*
 * Immutable pair of the publishable key and account id that identifies the configuration a
 * Component serves. Nothing here checks either value for null.
 */
package factory;

/** The configuration a Component is made for: its publishable key and account. */
public final class ConfigKeys {
    public final String publishableKey;
    public final String stripeAccountId;

    public ConfigKeys(String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }
}
