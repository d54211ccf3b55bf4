package factory;

/** A DI factory: each get builds the component. */
public interface ComponentFactory extends inject.Provider {
}
