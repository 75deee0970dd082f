package app.range;

import app.runtime.internal.Guard;

/**
 * Common interface for ranges.
 */
public interface AdEvent<T extends Comparable<? super T>> {
    /**
     * The first item of the range, in ascending order.
     */
    T getStart();

    /**
     * The last item of the range, in ascending order.
     */
    T getEndInclusive();

    final class RangeUtils {

        /**
         * Checks if the specified [value] belongs to the range.
         */
        public static <T extends Comparable<? super T>> boolean contains(AdEvent<T> $this_contains, T value) {
            Guard.checkNotNull(value, "value");
            return (value.compareTo($this_contains.getStart()) >= 0) && (value.compareTo($this_contains.getEndInclusive()) <= 0);
        }

        /**
         * Checks if the range is empty.
         */
        public static <T extends Comparable<? super T>> boolean isEmpty(AdEvent<T> $this_isEmpty) {
            return $this_isEmpty.getStart().compareTo($this_isEmpty.getEndInclusive()) > 0;
        }
    }
}
