package factory;

import dagger.internal.Provider;

public final class ComponentProvider implements Component.Factory {
    private final ComponentFactory factory;

    ComponentProvider(ComponentFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new provider around the given factory and returns it as a Dagger Provider.
     */
    public static Provider create(ComponentFactory factory) {
        return dagger.internal.InstanceFactory.create(new ComponentProvider(factory));
    }

    @Override
    public Component get(ConfigKeys configKeys) {
        return factory.createComponent(configKeys);
    }
}
