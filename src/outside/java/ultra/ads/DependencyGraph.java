/*
 * Checks a list of components for dependency cycles. buildGraph makes one node per component,
 * files each node under the types it provides, and links each required dependency in both
 * directions. validateGraph then processes the graph like a topological sort: it starts from nodes
 * that nothing depends on and takes a node off each dependency's dependent set as that node is
 * processed. If fewer nodes are processed than there are components, it throws
 * CyclicDependencyException. Validation empties the dependent sets, so a graph returned by
 * buildGraph can only be checked once.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DependencyGraph {
    public static void validateGraph(List<Component<?>> components) {
        Set<GraphNode> graph = buildGraph(components);

        // Start from the nodes that no other node depends on.
        Set<GraphNode> initializableDependencies = filterRoots(graph);

        int initializedComponentCount = 0;
        while (!initializableDependencies.isEmpty()) {
            // Take a node that no remaining node depends on
            GraphNode node = initializableDependencies.iterator().next();
            initializableDependencies.remove(node);

            // Then "initialize" it
            initializedComponentCount++;

            // Finally, remove this node from its dependencies' dependent list.
            Set<GraphNode> dependencies = node.getDependencies();
            for (GraphNode dependency : dependencies) {
                dependency.removeDependent(node);
                // A dependency becomes ready only after its last remaining dependent has been
                // processed. For example, if both A and B depend on C, C is queued only after both
                // A and B.
                if (dependency.hasNoDependents()) {
                    initializableDependencies.add(dependency);
                }
            }
        }

        // If not every component could be processed, the graph contains a cycle.
        if (initializedComponentCount != components.size()) {
            List<Component<?>> zeroIndegreeNodes = new ArrayList<>();
            for (GraphNode node : graph) {
                // Members of a cycle keep at least one dependent and one dependency, so this picks
                // out nodes that are in a cycle or lie between cycles.
                if (!node.hasNoDependents() && !node.hasNoDependencies()) {
                    zeroIndegreeNodes.add(node.getComponent());
                }
            }
            throw new CyclicDependencyException(zeroIndegreeNodes);
        }
    }

    public static Set<GraphNode> filterRoots(Set<GraphNode> graph) {
        Set<GraphNode> roots = new HashSet<>();
        for (GraphNode node : graph) {
            if (node.hasNoDependents()) {
                roots.add(node);
            }
        }
        return roots;
    }

    public static Set<GraphNode> buildGraph(List<Component<?>> components) {
        // Map from the dependency type -> components that provide that type.
        Map<DependencyKey, Set<GraphNode>> dependencyGraph = new HashMap<>(components.size());

        for (Component<?> component : components) {
            GraphNode graphNode = new GraphNode(component);
            for (Class<?> providedType : component.getProvidedTypes()) {
                // The key's multiple flag is the opposite of isSingleton, so several non-singleton
                // components may provide one type. For example, two singletons that both provide
                // Foo both map to (Foo, false), and the second one throws below.
                DependencyKey typeKey = new DependencyKey(providedType, !component.isSingleton());

                if (!dependencyGraph.containsKey(typeKey)) {
                    dependencyGraph.put(typeKey, new HashSet<GraphNode>());
                }
                Set<GraphNode> providers = dependencyGraph.get(typeKey);

                if (!providers.isEmpty() && !DependencyKey.isMultiple(typeKey)) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", providedType));
                }
                providers.add(graphNode);
            }
        }

        // Annotates the graph by linking the nodes to their dependencies. The graph thus contains both directions.
        for (Set<GraphNode> graphNodes : dependencyGraph.values()) {
            for (GraphNode node : graphNodes) {
                for (Dependency dependency : node.getComponent().getDependencies()) {
                    if (!dependency.isRequired()) {
                        continue;
                    }
                    // Looked up with the dependency's own isMultiple flag, so a multiple
                    // dependency matches only non-singleton providers and a single one matches
                    // only singletons. Types that nothing provides give null and are skipped
                    // without error, and optional dependencies are never linked.
                    Set<GraphNode> dependencyNodes =
                            dependencyGraph.get(
                                    new DependencyKey(dependency.getType(), dependency.isMultiple()));

                    if (dependencyNodes != null) {
                        for (GraphNode dependencyNode : dependencyNodes) {
                            node.addDependency(dependencyNode);
                            dependencyNode.addDependent(node);
                        }
                    }
                }
            }
        }

        // Collect all the components into a single set.
        Set<GraphNode> components2 = new HashSet<>();
        // A component that provides several types sits under several keys; the set keeps one
        // entry, since GraphNode uses identity equality.
        for (Set<GraphNode> componentSet : dependencyGraph.values()) {
            components2.addAll(componentSet);
        }

        return components2;
    }

    /**
     * One component, with edges in both directions; validateGraph empties the dependents set as it
     * goes.
     */
    public static class GraphNode {
        public final Component<?> component;
        public final Set<GraphNode> dependencies = new HashSet<>();
        public final Set<GraphNode> dependents = new HashSet<>();

        public GraphNode(Component<?> component) {
            this.component = component;
        }

        public void addDependency(GraphNode node) {
            dependencies.add(node);
        }

        public void addDependent(GraphNode node) {
            dependents.add(node);
        }

        public Component<?> getComponent() {
            return component;
        }

        public Set<GraphNode> getDependencies() {
            return dependencies;
        }

        public boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        public boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        public void removeDependent(GraphNode node) {
            dependents.remove(node);
        }
    }

    public static class DependencyKey {
        public final Class<?> type;
        public final boolean multiple;

        public DependencyKey(Class<?> type, boolean multiple) {
            this.type = type;
            this.multiple = multiple;
        }

        public static boolean isMultiple(DependencyKey typeKey) {
            return typeKey.multiple;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DependencyKey
                    && (((DependencyKey) o).type.equals(type) && ((DependencyKey) o).multiple == multiple);
        }

        @Override
        public int hashCode() {
            // Mixes type and flag by multiplying and xor-ing, using the same two fields as equals,
            // so keys that are equal always have equal hashes.
            int h = 1;
            h *= 1000003;
            h ^= type.hashCode();
            h *= 1000003;
            h ^= Boolean.valueOf(multiple).hashCode();
            return h;
        }
    }
}
