package ultra.cp;

import java.util.Iterator;
import java.util.Set;

/** A default implementation for the {@link NameProvider}. */
public class NameProviderImpl implements NameProvider {

  public final String name;
  public final VersionRegistry extras;

  /**
   * Constructs a {@code NameProviderImpl} from the given version entries and the registry of
   * additional entries.
   *
   * @param registries version entries joined into the base name
   * @param extras registry of additional version entries
   */
  public NameProviderImpl(Set<VersionEntry> registries, VersionRegistry extras) {
    // The base name is fixed here. Extras are read on every getName, so later registry entries
    // still appear.
    this.name = joinSet(registries);
    this.extras = extras;
  }

  public static ComponentSpec<NameProvider> component() {
    ComponentSpec.Builder builder = ComponentSpec.builder(NameProvider.class);
    builder.add(DependencySpec.setOf(VersionEntry.class));
    builder.factory(NameProviderImpl::create);
    return builder.build();
  }

  public static NameProvider create(DependencyContainer container) {
    return new NameProviderImpl(container.getAll(VersionEntry.class), VersionRegistry.getInstance());
  }

  /**
   * Writes "name/version" pairs separated by single spaces, in set iteration order. {a 1, b 2}
   * gives "a/1 b/2"; an empty set gives "".
   */
  public static String joinSet(Set<VersionEntry> versions) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<VersionEntry> iter = versions.iterator(); iter.hasNext(); ) {
      VersionEntry version = iter.next();
      sb.append(version.getName()).append('/').append(version.getVersion());
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String getName() {
    // Avoids a trailing space when there are no extras.
    if (extras.getEntries().isEmpty()) {
      return name;
    } else {
      return name + " " + joinSet(extras.getEntries());
    }
  }
}
