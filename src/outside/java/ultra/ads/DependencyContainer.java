/*
 * Builds a dependency graph from an event dispatcher, each holder's components and the non-null
 * manifest components, then serves instances through providers looked up by interface. The
 * constructor validates the list and wraps each component in a LazyProvider built by
 * ComponentProviderFactory. It then indexes primary components one-to-one by interface and groups
 * non-primary ones into per-interface set providers. It throws ThemeException if a required
 * dependency has no primary provider. initializeEager later forces eager providers and then
 * flushes queued events.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Runtime container for components. Components may depend on other components.
 */
public class DependencyContainer extends BaseContainer {
   /**
    * Shared fallback returned for any interface that no non-primary component contributes to.
    */
   public static final Provider<Set<Object>> emptySetProvider = EmptySetProviderFactory.create();
   public final Map<Component<?>, LazyProvider<?>> components = new HashMap<>();
   /**
    * Filled only from primary components; validateDependencies checks required dependencies
    * against this map alone.
    */
   public final Map<Class<?>, LazyProvider<?>> providersByInterface = new HashMap<>();
   public final Map<Class<?>, LazyProvider<Set<?>>> setProvidersByInterface = new HashMap<>();
   public final EventDispatcher scheduler;

   public DependencyContainer(Executor executor, Iterable<ComponentHolder> componentHolders, Component<?>... manifestComponents) {
      scheduler = new EventDispatcher(executor);
      List<Component<?>> actualComponents = new ArrayList<>();
      // The dispatcher is registered as an ordinary component under three interfaces, so other
      // components can depend on it.
      actualComponents.add(Component.forInstance(scheduler, EventDispatcher.class, EventSubscriber.class, EventPublisher.class));

      for (ComponentHolder components : componentHolders) {
         actualComponents.addAll(components.getComponents());
      }

      for (Component<?> component : manifestComponents) {
         // Null manifest entries are skipped.
         if (component != null) {
            actualComponents.add(component);
         }
      }

      ComponentValidator.validate(actualComponents);

      for (Component<?> component : actualComponents) {
         this.components.put(component, new LazyProvider<>(ComponentProviderFactory.create(this, component)));
      }

      // Primary indexing runs first and ends by validating dependencies, so an unsatisfied
      // required dependency aborts construction before set providers are built.
      indexPrimaryComponents();
      indexSetComponents();
   }

   public static Object instantiate(DependencyContainer container, Component component) {
      // The factory receives a RestrictedContainer wrapping this component and the container, not
      // the container itself.
      return component.getFactory().convert(new RestrictedContainer(component, container));
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T> Provider<T> getProvider(Class<T> anInterface) {
      Checks.checkNotNull(anInterface, "Null interface requested.");
      // Returns null, not an empty provider, when no primary component declares the interface.
      return (Provider<T>) providersByInterface.get(anInterface);
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T> Provider<Set<T>> getSetProvider(Class<T> anInterface) {
      Provider<Set<T>> provider = (Provider<Set<T>>) (Provider) setProvidersByInterface.get(anInterface);
      if (provider != null) {
         return provider;
      }
      // Unknown interfaces fall back to the shared empty-set provider instead of null.
      return (Provider<Set<T>>) (Provider) emptySetProvider;
   }

   /**
    * Instantiates all eagerly loaded components in the container.
    *
    * @param isDefaultApp whether components that are eager only in the default app are instantiated too.
    */
   public void initializeEager(boolean isDefaultApp) {
      for (Map.Entry<Component<?>, LazyProvider<?>> entry : components.entrySet()) {
         Component<?> component = entry.getKey();
         LazyProvider<?> provider = entry.getValue();
         // A component that is eager only in the default app is forced only when isDefaultApp is
         // true; every other non-eager provider is left untouched here.
         if (component.isEager() || (component.isEagerInDefaultApp() && isDefaultApp)) {
            provider.get();
         }
      }
      // Queued events are dispatched after the eager instances exist.
      scheduler.dispatchQueued();
   }

   public final void indexPrimaryComponents() {
      for (Map.Entry<Component<?>, LazyProvider<?>> entry : components.entrySet()) {
         Component<?> component = entry.getKey();
         if (!component.isPrimary()) {
            continue;
         }

         LazyProvider<?> provider = entry.getValue();

         for (Class<?> anInterface : component.getInterfaces()) {
            providersByInterface.put(anInterface, provider);
         }
      }
      validateDependencies();
   }

   public final void indexSetComponents() {
      Map<Class<?>, Set<LazyProvider<?>>> setIndex = new HashMap<>();
      for (Map.Entry<Component<?>, LazyProvider<?>> entry : components.entrySet()) {
         Component<?> component = entry.getKey();
         if (component.isPrimary()) {
            continue;
         }

         LazyProvider<?> provider = entry.getValue();

         for (Class<?> anInterface : component.getInterfaces()) {
            // Each interface maps to a HashSet, so a provider is added once even if its component
            // lists the interface twice.
            if (!setIndex.containsKey(anInterface)) {
               setIndex.put(anInterface, new HashSet<>());
            }
            setIndex.get(anInterface).add(provider);
         }
      }

      for (Map.Entry<Class<?>, Set<LazyProvider<?>>> entry : setIndex.entrySet()) {
         Set<LazyProvider<?>> value = entry.getValue();
         //noinspection unchecked
         setProvidersByInterface.put(entry.getKey(), new LazyProvider(SetProviderFactory.create(value)));
      }
   }

   public final void validateDependencies() {
      for (Component<?> component : components.keySet()) {
         for (Dependency dependency : component.getDependencies()) {
            // Optional dependencies are not checked; a required one is satisfied only by a primary
            // component, never by set contributions.
            if (dependency.isRequired()) {
               if (!providersByInterface.containsKey(dependency.getInterface())) {
                  throw new ThemeException(
                          String.format(
                                  "Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
               }
            }
         }
      }
   }

   @SuppressWarnings("unchecked")
   public static Set unwrapProviders(Set providerSet) {
      Set<Object> dependencySet = new HashSet<>();
      for (LazyProvider<?> provider : (Set<LazyProvider<?>>) providerSet) {
         // Calling get on each provider obtains every member; equal instances collapse into one
         // entry of the HashSet.
         dependencySet.add(provider.get());
      }

      return Collections.unmodifiableSet(dependencySet);
   }
}
