package factory;

import u9.i_2;

public final class ComponentProvider implements Component.Factory {
    private final ComponentFactory factory;

    ComponentProvider(ComponentFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new provider around the given factory and returns it as u9.i_2.
     */
    public static i_2 create(ComponentFactory factory) {
        return u9.f_2.a(new ComponentProvider(factory));
    }

    @Override
    public Component get(ConfigKeys configKeys) {
        return factory.createComponent(configKeys);
    }
}
