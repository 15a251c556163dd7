/*
 * Creates Component instances from a config key plus six dependencies taken from injected
 * providers. createComponent reads each provider once per call, in the fixed order A to F, and
 * passes the values by position to newComponent, which just calls the Component constructor.
 * Callers that already hold the six values can use the static newComponent directly, without
 * providers.
 */
package factory;

import M6.M_2;
import M6.z_2;

public final class ComponentFactory {
    /**
     * Providers A and C both yield M_2 values, and their order decides which becomes the first and
     * which the third dependency, so swapping them at construction swaps those two arguments.
     */
    private final javax.inject.Provider providerA;
    private final javax.inject.Provider providerB;
    private final javax.inject.Provider providerC;
    private final javax.inject.Provider providerD;
    private final javax.inject.Provider providerE;
    private final javax.inject.Provider providerF;

    public ComponentFactory(
            javax.inject.Provider aProvider,
            javax.inject.Provider bProvider,
            javax.inject.Provider cProvider,
            javax.inject.Provider dProvider,
            javax.inject.Provider eProvider,
            javax.inject.Provider fProvider
    ) {
        this.providerA = aProvider;
        this.providerB = bProvider;
        this.providerC = cProvider;
        this.providerD = dProvider;
        this.providerE = eProvider;
        this.providerF = fProvider;
    }

    /**
     * Equivalent to calling the constructor with the same six providers in the same order.
     */
    public static ComponentFactory of(
            javax.inject.Provider aProvider,
            javax.inject.Provider bProvider,
            javax.inject.Provider cProvider,
            javax.inject.Provider dProvider,
            javax.inject.Provider eProvider,
            javax.inject.Provider fProvider
    ) {
        return new ComponentFactory(aProvider, bProvider, cProvider, dProvider, eProvider, fProvider);
    }

    public static Component newComponent(
            ConfigKeys configKeys,
            M_2 firstDependency,
            z_2 secondDependency,
            M_2 thirdDependency,
            I6.f_2 fourthDependency,
            n7.f_2 fifthDependency,
            q6.d_2 sixthDependency
    ) {
        return new Component(configKeys, firstDependency, secondDependency, thirdDependency, fourthDependency,
                fifthDependency, sixthDependency);
    }

    /**
     * Each cast is checked only at run time, so a provider yielding the wrong type throws
     * ClassCastException here; whether separate components share dependencies depends on how each
     * provider scopes its values.
     */
    public Component createComponent(ConfigKeys configKeys) {
        return newComponent(
                configKeys,
                (M_2) providerA.get(),
                (z_2) providerB.get(),
                (M_2) providerC.get(),
                (I6.f_2) providerD.get(),
                (n7.f_2) providerE.get(),
                (q6.d_2) providerF.get()
        );
    }
}
