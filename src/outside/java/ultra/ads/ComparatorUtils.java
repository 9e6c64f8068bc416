/*
 * Tests whether a collection is ordered by a given comparator, treating a sorted set without a
 * comparator as naturally ordered.
 */
package ultra.ads;

import java.util.Comparator;
import java.util.SortedSet;

public final class ComparatorUtils {
    public static <E> Comparator<? super E> getComparator(SortedSet<E> elements) {
        Comparator<? super E> comparator = elements.comparator();
        // A null comparator means natural ordering, so the natural comparator stands in for it.
        return comparator == null ? EmptyComparators.natural() : comparator;
    }

    public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> elements) {
        Comparator<?> comparator2;
        Preconditions.checkNotNull(comparator);
        Preconditions.checkNotNull(elements);
        if (elements instanceof SortedSet) {
            comparator2 = getComparator((SortedSet) elements);
        } else if (!(elements instanceof ComparatorProvider)) {
            // Collections that are neither sorted sets nor comparator providers have no known
            // order and never match.
            return false;
        } else {
            comparator2 = ((ComparatorProvider) elements).comparator();
        }
        return comparator.equals(comparator2);
    }
}
