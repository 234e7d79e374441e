package com.belbeno.contracts;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to quickly select a contract type.
 */
public final class Contracts
{
    /**
     * This method verifies that a value is not null.
     *
     * @param value The value to verify.
     * @param name The name to associate with this value in the exception thrown in the case of a null value.
     * @param <T> The type of value to verify.
     *
     * @throws IllegalArgumentException when the argument value is null.
     *
     * @return The non-null value.
     */
    public static <T> T nonNullValue(T value, String name)
    {
        // The argument is returned unchanged, so the check can be written inline in an assignment.
        // The name is only used in the message.
        if (value == null)
        {
            throw new IllegalArgumentException("A null value is not a valid " + name + " value.");
        }

        return value;
    }

    /**
     * This method verifies that a file instance represents a valid, readable file.
     *
     * @param file The file to verify.
     * @param name The name to associate with this file in the exception thrown in the case of an invalid file.
     *
     * @throws IllegalArgumentException when the file instance does not refer to an existing, readable file.
     *
     * @return A reference to the provided file.
     */
    public static File readableFile(File file, String name)
    {
        // Null is checked first, then existence, then file kind, then readability, so each failure
        // gets the most specific message. A directory passes exists() but fails isFile().
        File nonNullFile = nonNullValue(file, name);
        if (!nonNullFile.exists())
        {
            throw new IllegalArgumentException("The file '" + file.getAbsolutePath() + "' for " + name + " does not exist.");
        }
        if (!nonNullFile.isFile())
        {
            throw new IllegalArgumentException("The file '" + file.getAbsolutePath() + "' for " + name + " is not a file.");
        }
        if (!nonNullFile.canRead())
        {
            throw new IllegalArgumentException("The file '" + file.getAbsolutePath() + "' for " + name + " is not readable.");
        }

        return nonNullFile;
    }

    /**
     * This method returns the new instance of the <pre>ConditionalContract</pre> class instance.
     *
     * @param conditonalLeftValue The conditional, left-hand side value upon which the test will be performed.
     *
     * @return A new instance of the <pre>ConditionalContract</pre> class instance.
     */
    public static ConditionalContract when(Object conditonalLeftValue)
    {
        return new ConditionalContract(conditonalLeftValue);
    }

    /**
     * This method returns a new instance of the <pre>ValueContract</pre> class instance.
     *
     * @param value The value to add to the contract.
     * @param <T> The type of value to test.
     *
     * @return A new instance of the <pre>ValueContract</pre> class instance.
     */
    public static <T> ValueContract<T> value(T value)
    {
        return new ValueContract<T>(value);
    }

    /**
     * This method returns a new instance of the <pre>NumberContract</pre> class instance.
     *
     * @param value The value to add to the contract.
     * @param <T> The type of number to test.
     *
     * @return A new instance of the <pre>NumberContract</pre> class instance.
     */
    public static <T extends Number> NumberContract<T> number(T value)
    {
        return new NumberContract<T>(value);
    }

    /**
     * This method returns a new instance of the <pre>StringContract</pre> class instance.
     *
     * @param value The value to add to the contract.
     *
     * @return A new instance of the <pre>StringContract</pre> class instance.
     */
    public static StringContract string(String value)
    {
        return new StringContract(value);
    }

    /**
     * This method will return a new instance of <pre>ArrayList</pre> generic container when the reference passed as an
     * argument is null. Otherwise, the reference passed as the method argument is returned.
     * <p/>
     * Use this method in conjunction with constructor assignment to prevent null assignment of an instantiated
     * <pre>ArrayList</pre>.
     *
     * @param list The instance of a list type to verify.
     * @param <T> The type of the container objects for the list.
     *
     * @return A non-null <pre>List</pre> of generic type objects.
     */
    public static <T> List<T> nonNullArrayList(List<T> list)
    {
        List<T> nonNullList;
        // A non-null list is returned as the same reference, so the caller and the receiver share
        // it. Only null is replaced, with a new, empty, modifiable ArrayList.
        if (list == null)
        {
            nonNullList = new ArrayList<T>();
        }
        else
        {
            nonNullList = list;
        }
        return nonNullList;
    }

    /**
     * This method will return a new instance of <pre>HashSet</pre> generic container when the reference passed as an
     * argument is null. Otherwise, the reference passed as the method argument is returned.
     * <p/>
     * Use this method in conjunction with constructor assignment to prevent null assignment of an instantiated
     * <pre>HashSet</pre>.
     *
     * @param set The instance of a set type to verify.
     * @param <T> The type of the container objects for the list.
     *
     * @return A non-null <pre>Set</pre> of generic type objects.
     */
    public static <T> Set<T> nonNullHashSet(Set<T> set)
    {
        Set<T> nonNullSet;
        // Same rule as for lists: a non-null set is returned as is, and only null gets a new
        // HashSet.
        if (set == null)
        {
            nonNullSet = new HashSet<T>();
        }
        else
        {
            nonNullSet = set;
        }
        return nonNullSet;
    }

    /**
     * This method will return a new instance of <pre>HashMap</pre> generic container when the reference passed as an
     * argument is null. Otherwise, the reference passed as the method argument is returned.
     * <p/>
     * Use this method in conjunction with constructor assignment to prevent null assignment of an instantiated
     * <pre>HashMap</pre>.
     *
     * @param map A map to verify.
     * @param <K> The type of hashing key for the map.
     * @param <V> The type of value stored in map.
     *
     * @return A non-null <pre>Map</pre> of generic type objects.
     */
    public static <K, V> Map<K, V> nonNullHashMap(Map<K, V> map)
    {
        Map<K, V> nonNullMap;
        // A non-null map is returned as is, and only null gets a new HashMap.
        if (map == null)
        {
            nonNullMap = new HashMap<K, V>();
        }
        else
        {
            nonNullMap = map;
        }

        return nonNullMap;
    }

    /**
     * This method wraps a provided collection instance in an <pre>ImmutableCollection</pre> instance.
     *
     * @param collection The collection to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A <pre>ImmutableCollection</pre> object instance.
     */
    public static <T> Collection<T> nonNullImmutableCollection(Collection<T> collection)
    {
        Collection<T> immutableCollection;
        // Null and empty are treated alike and give an empty, unmodifiable set. A non-empty
        // collection is wrapped as a read-only view, so later changes made through the caller's
        // reference remain visible.
        if (collection != null && !collection.isEmpty())
        {
            immutableCollection = Collections.unmodifiableCollection(collection);
        }
        else
        {
            immutableCollection = Collections.unmodifiableSet(Collections.emptySet());
        }

        return immutableCollection;
    }

    /**
     * This method wraps a provided {@code List} container instance in an {@code ImmutableList} instance.
     *
     * @param list The list to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A {@code ImmutableList} object instance.
     */
    public static <T> List<T> nonNullImmutableList(List<T> list)
    {
        List<T> immutableList;
        // The list is wrapped as a view, not copied. Writes through the caller's reference still
        // show through the result.
        if (list != null && !list.isEmpty())
        {
            immutableList = Collections.unmodifiableList(list);
        }
        else
        {
            immutableList = Collections.unmodifiableList(Collections.emptyList());
        }

        return immutableList;
    }

    /**
     * This method wraps a provided {@code Collection} instance in an {@code ImmutableCollection} instance.
     *
     * @param collection The collection to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A {@code Collection} object instance.
     */
    public static <T> List<T> nonNullImmutableList(Collection<? extends T> collection)
    {
        List<T> immutableList;
        if (collection != null && !collection.isEmpty())
        {
            // Copying first detaches the result from the source, so later changes to the source
            // are not seen. The copy keeps the collection's iteration order and duplicates.
            immutableList = Collections.unmodifiableList(new ArrayList<>(collection));
        }
        else
        {
            immutableList = Collections.unmodifiableList(Collections.emptyList());
        }

        return immutableList;
    }

    /**
     * This method wraps a provided {@code Collection} instance in an {@code ImmutableSet} instance.
     *
     * @param set The set to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A {@code Set} object instance.
     */
    public static <T> Set<T> nonNullImmutableSet(Set<T> set)
    {
        Set<T> immutableSet;
        if (set != null && !set.isEmpty())
        {
            // The set is wrapped as a view, not copied. An empty or null set gives a shared empty
            // set instead.
            immutableSet = Collections.unmodifiableSet(set);
        }
        else
        {
            immutableSet = Collections.unmodifiableSet(Collections.emptySet());
        }
        return immutableSet;
    }

    /**
     * This method wraps a provided {@code Collection} instance in an {@code ImmutableSet} instance.
     *
     * @param collection The collection to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A {@code Set} object instance.
     */
    public static <T> Set<T> nonNullImmutableSet(Collection<? extends T> collection)
    {
        Set<T> immutableSet;
        if (collection != null && !collection.isEmpty())
        {
            // The copy is a HashSet, so duplicates collapse and the source's iteration order is
            // not kept. For example, a list [b, a, b] becomes a two-element set.
            immutableSet = Collections.unmodifiableSet(new HashSet<>(collection));
        }
        else
        {
            immutableSet = Collections.unmodifiableSet(Collections.emptySet());
        }

        return immutableSet;
    }

    /**
     * This method returns a {@code Set} instance containing the values of the argument map.
     *
     * @param map The map to obtain the value entries from.
     * @param <K> The key type for the map.
     * @param <V> The value type for the map.
     *
     * @return A {@code Set} object instance.
     */
    public static <K, V> Set<V> nonNullImmutableSetOfValues(Map<K, V> map)
    {
        Set<V> immutableSet;
        if (map != null && !map.isEmpty())
        {
            // Map values are copied, so values shared by several keys collapse. For example, {a=1,
            // b=1, c=2} gives {1, 2}. Keys are dropped.
            immutableSet = Collections.unmodifiableSet(new HashSet<>(map.values()));
        }
        else
        {
            immutableSet = Collections.unmodifiableSet(Collections.emptySet());
        }

        return immutableSet;
    }

    /**
     * This method wraps a provided {@code SortedSet} instance in an {@code ImmutableSortedSet} instance.
     *
     * @param sortedSet The sorted set to wrap.
     * @param <T> The type of object represented in the collection.
     *
     * @return A {@code SortedSet} object instance.
     */
    public static <T> SortedSet<T> nonNullImmutableSortedSet(SortedSet<T> sortedSet)
    {
        SortedSet<T> immutableSortedSet;
        if (sortedSet != null && !sortedSet.isEmpty())
        {
            // A non-empty sorted set is wrapped as a view and keeps its own comparator.
            immutableSortedSet = Collections.unmodifiableSortedSet(sortedSet);
        }
        else
        {
            // The empty result is a new TreeSet with natural ordering. Because it is wrapped,
            // nothing can be added to it anyway.
            immutableSortedSet = Collections.unmodifiableSortedSet(new TreeSet<>());
        }
        return immutableSortedSet;
    }

    /**
     * This method wraps a provided {@code Map<K, V>} instance in an {@code ImmutableMap<K, V>} instance.
     *
     * @param map The map to wrap.
     * @param <K> The type of key represented in the collection.
     * @param <V> The type of value represented in the collection.
     *
     * @return A {@code Map} object instance.
     */
    public static <K, V> Map<K, V> nonNullImmutableMap(Map<K, V> map)
    {
        Map<K, V> immutableMap;
        if (map != null && !map.isEmpty())
        {
            // A non-empty map is wrapped as a view, so later changes through the caller's
            // reference remain visible.
            immutableMap = Collections.unmodifiableMap(map);
        }
        else
        {
            immutableMap = Collections.unmodifiableMap(Collections.emptyMap());
        }

        return immutableMap;
    }

    /**
     * This method will return a new thread-safe instance of <pre>HashSet</pre> generic container when the reference
     * passed as an argument is null. Otherwise, the reference passed as the method argument is returned.
     * <p/>
     * Use this method in conjunction with constructor assignment to prevent null assignment of an instantiated
     * <pre>Set</pre> that allows concurrent access.
     *
     * @param set The instance of a set type to verify.
     * @param <T> The type of the contained objects for the list.
     *
     * @return A non-null <pre>Set</pre> of generic type objects.
     */
    public static <T> Set<T> nonNullConcurrentHashSet(Set<T> set)
    {
        Set<T> nonNullSet;
        if (set == null)
        {
            // The set is backed by a ConcurrentHashMap, so it allows concurrent access. Like that
            // map, it rejects null elements.
            nonNullSet = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
        }
        else
        {
            // A caller-supplied set is returned as is, even if it is not safe for concurrent use.
            nonNullSet = set;
        }
        return nonNullSet;
    }

    /**
     * This method will return a new thread-safe instance of <pre>HashMap</pre> generic container when the reference
     * passed as an argument is null. Otherwise, the reference passed as the method argument is returned.
     * <p/>
     * Use this method in conjunction with constructor assignment to prevent null assignment of an instantiated
     * <pre>HashMap</pre> that allows concurrent access.
     *
     * @param map The instance of a map type to verify.
     * @param <K> The type of the key objects for the map.
     * @param <V> The type of the value objects for the map.
     *
     * @return A non-null <pre>Map</pre> of generic type objects.
     */
    public static <K, V> ConcurrentHashMap<K, V> nonNullConcurrentHashMap(ConcurrentHashMap<K, V> map)
    {
        ConcurrentHashMap<K, V> nonNullMap;
        if (map == null)
        {
            // Only null is replaced. A supplied map is returned as the same reference.
            nonNullMap = new ConcurrentHashMap<K, V>();
        }
        else
        {
            nonNullMap = map;
        }
        return nonNullMap;
    }

    /**
     * This constructor creates a new instance of the <pre>Contracts</pre> class instance.
     */
    private Contracts()
    {
    }
}
