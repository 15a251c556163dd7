/*
 * Immutable bundle of a ConfigKeys and six dependencies, built only inside this package. Factory
 * supplies one Component per configuration.
 */
package factory;

import M6.M_2;
import M6.z_2;

/** A component made for one configuration from its six dependencies. */
public final class Component {
    /** Makes a Component for a configuration. */
    public interface Factory {
        Component get(ConfigKeys configKeys);
    }

    public final ConfigKeys configKeys;
    /**
     * first and third share the type M_2, so swapping them in a constructor call still compiles.
     * The argument order matters.
     */
    public final M_2 first;
    public final z_2 second;
    public final M_2 third;
    public final I6.f_2 fourth;
    public final n7.f_2 fifth;
    public final q6.d_2 sixth;

    Component(ConfigKeys configKeys, M_2 first, z_2 second, M_2 third, I6.f_2 fourth, n7.f_2 fifth, q6.d_2 sixth) {
        this.configKeys = configKeys;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
