/*
 * Exercises the static guards and container helpers of Contracts, checking each result by
 * identity, runtime type, contents or the exception it throws. Every refusal goes through
 * Refusal.assertRefused, which matches both the exception type and a fragment of its message. The
 * temporary folder rule gives the file guard a real file, a path that was never created and a
 * directory. The view and copy tests take a helper's result first and change the source
 * afterwards, and that order is what tells a live view apart from a snapshot.
 */
package com.belbeno.contracts;

import static com.belbeno.contracts.Refusal.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * This class tests the guards and the container helpers of <pre>Contracts</pre>.
 */
public class ContractsTest
{
    /**
     * Holds the files and folders the file guard is tried on.
     */
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /**
     * This method verifies that nonNullValue returns its value and refuses null, naming the value.
     */
    @Test
    public void nonNullValueGuard()
    {
        // The guard hands back the value it was given, so it can be used inline in an assignment.
        assertEquals("Ada", Contracts.nonNullValue("Ada", "owner"));
        // The refusal message carries the name passed as the second argument, here "owner", which
        // lets a caller see which argument was rejected.
        assertRefused(IllegalArgumentException.class, "not a valid owner value", () -> Contracts.nonNullValue(null, "owner"));
    }

    /**
     * This method verifies that readableFile returns a readable file and refuses null, a missing path and a directory.
     *
     * @throws IOException when the temporary file can't be made.
     */
    @Test
    public void readableFileGuard() throws IOException
    {
        // newFile creates an empty file inside the folder, so the path both exists and is a
        // regular file.
        File file = m_folder.newFile("settings.txt");
        // assertSame shows the guard returns the very File object passed in, not a new File for
        // the same path.
        assertSame(file, Contracts.readableFile(file, "settings"));
        assertRefused(IllegalArgumentException.class, "not a valid settings value", () -> Contracts.readableFile(null, "settings"));
        // This path sits under the folder root but is never created, so the refusal comes from the
        // existence check.
        assertRefused(IllegalArgumentException.class, "does not exist",
                      () -> Contracts.readableFile(new File(m_folder.getRoot(), "missing.txt"), "settings"));
        // The root exists but is a directory, so this refusal comes from the file-type check
        // rather than the existence check.
        assertRefused(IllegalArgumentException.class, "is not a file", () -> Contracts.readableFile(m_folder.getRoot(), "settings"));
    }

    /**
     * This method verifies that each null-safe helper hands back a given container and a new, empty, modifiable one
     * of its kind for null.
     */
    @Test
    public void nullSafeContainers()
    {
        List<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        Map<String, String> map = new HashMap<>();
        ConcurrentHashMap<String, String> concurrentMap = new ConcurrentHashMap<>();
        // Each non-null argument must come back as the same object, so callers keep their own
        // container.
        assertSame(list, Contracts.nonNullArrayList(list));
        assertSame(set, Contracts.nonNullHashSet(set));
        assertSame(map, Contracts.nonNullHashMap(map));
        // A plain HashSet given to the concurrent-set helper comes back unchanged, which shows a
        // non-null set is returned as is and not converted.
        assertSame(set, Contracts.nonNullConcurrentHashSet(set));
        assertSame(concurrentMap, Contracts.nonNullConcurrentHashMap(concurrentMap));

        List<String> newList = Contracts.nonNullArrayList(null);
        // The instanceof check fixes the kind, isEmpty the starting state, and add returning true
        // shows the list is modifiable.
        assertTrue(newList instanceof ArrayList && newList.isEmpty() && newList.add("a"));
        Set<String> newSet = Contracts.nonNullHashSet(null);
        assertTrue(newSet instanceof HashSet && newSet.isEmpty() && newSet.add("a"));
        Map<String, String> newMap = Contracts.nonNullHashMap(null);
        // put returns null here because the new map held no earlier mapping for "a".
        assertTrue(newMap instanceof HashMap && newMap.isEmpty() && newMap.put("a", "b") == null);
        Set<String> newConcurrentSet = Contracts.nonNullConcurrentHashSet(null);
        // No class is asserted for the concurrent set, only that it starts empty and accepts an
        // element.
        assertTrue(newConcurrentSet.isEmpty() && newConcurrentSet.add("a"));
        // Refusing a null element with NullPointerException is what tells this set apart from a
        // HashSet, which would accept it.
        assertThrows(NullPointerException.class, () -> newConcurrentSet.add(null));
        ConcurrentHashMap<String, String> newConcurrentMap = Contracts.nonNullConcurrentHashMap(null);
        assertTrue(newConcurrentMap.isEmpty() && newConcurrentMap.put("a", "b") == null);
    }

    /**
     * This method verifies that the read-only results of a list, set, sorted set, map or collection are views.
     */
    @Test
    public void readOnlyViews()
    {
        List<String> list = new ArrayList<>(Arrays.asList("a"));
        Set<String> set = new HashSet<>(list);
        // Reverse order is used so that a view which keeps the comparator lists "z" before "a",
        // unlike natural order.
        SortedSet<String> sortedSet = new TreeSet<>(Collections.reverseOrder());
        sortedSet.add("a");
        Map<String, String> map = new HashMap<>();
        map.put("a", "b");
        Collection<String> collection = new ArrayList<>(list);

        List<String> listView = Contracts.nonNullImmutableList(list);
        Set<String> setView = Contracts.nonNullImmutableSet(set);
        SortedSet<String> sortedSetView = Contracts.nonNullImmutableSortedSet(sortedSet);
        Map<String, String> mapView = Contracts.nonNullImmutableMap(map);
        Collection<String> collectionView = Contracts.nonNullImmutableCollection(collection);
        // Changing every source after the helpers return is what the view assertions depend on; a
        // copy would not see "z".
        list.add("z");
        set.add("z");
        sortedSet.add("z");
        map.put("z", "y");
        collection.add("z");

        // The list view follows the source in order, giving "a" then "z".
        assertEquals(Arrays.asList("a", "z"), listView);
        assertTrue(setView.contains("z") && collectionView.contains("z") && mapView.containsKey("z"));
        // With the reverse comparator the view iterates "z", "a"; natural order would give "a",
        // "z".
        assertEquals(Arrays.asList("z", "a"), new ArrayList<>(sortedSetView));
        // The view reports the same comparator object as the source.
        assertSame(sortedSet.comparator(), sortedSetView.comparator());
        // Writes through any view fail, although the source itself stays writable.
        assertThrows(UnsupportedOperationException.class, () -> listView.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> setView.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> sortedSetView.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> mapView.put("b", "c"));
        assertThrows(UnsupportedOperationException.class, () -> collectionView.add("b"));
    }

    /**
     * This method verifies that the read-only results made from any collection or from a map's values are copies.
     */
    @Test
    public void readOnlyCopies()
    {
        List<String> source = new ArrayList<>(Arrays.asList("b", "a", "b"));
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", 1);
        map.put("c", 2);

        // The cast selects the Collection overload instead of the List overload used in
        // readOnlyViews; the later assertions show this overload takes a copy.
        List<String> listCopy = Contracts.nonNullImmutableList((Collection<String>) source);
        Set<String> setCopy = Contracts.nonNullImmutableSet((Collection<String>) source);
        // Values of a→1, b→1, c→2 give the set {1, 2}, the repeated 1 counted once.
        Set<Integer> valuesCopy = Contracts.nonNullImmutableSetOfValues(map);
        // These changes come after the copies were taken, so none of them may appear in the
        // results.
        source.add("z");
        map.put("z", 3);

        // The list copy keeps both duplicates and the source order b, a, b.
        assertEquals(Arrays.asList("b", "a", "b"), listCopy);
        // The set copy keeps one "b", so three source elements become two.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), setCopy);
        // The value 3 added with key "z" is absent, which shows the values were copied, not
        // viewed.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), valuesCopy);
        assertThrows(UnsupportedOperationException.class, () -> listCopy.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> setCopy.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> valuesCopy.add(4));
    }

    /**
     * This method verifies that null and empty give an empty read-only result from every read-only helper.
     */
    @Test
    public void readOnlyResultsOfNullAndEmpty()
    {
        // The casts on null pick each overload in turn, so both the view helpers and the copy
        // helpers are tried with null and with an empty argument.
        List<Collection<String>> results = Arrays.asList(Contracts.nonNullImmutableList((List<String>) null),
                                                         Contracts.nonNullImmutableList(new ArrayList<String>()),
                                                         Contracts.nonNullImmutableList((Collection<String>) null),
                                                         Contracts.nonNullImmutableList(new HashSet<String>()),
                                                         Contracts.nonNullImmutableSet((Set<String>) null),
                                                         Contracts.nonNullImmutableSet(new HashSet<String>()),
                                                         Contracts.nonNullImmutableSet((Collection<String>) null),
                                                         Contracts.nonNullImmutableSet(new ArrayList<String>()),
                                                         Contracts.nonNullImmutableSetOfValues(null),
                                                         Contracts.nonNullImmutableSortedSet(null),
                                                         Contracts.nonNullImmutableSortedSet(new TreeSet<String>()),
                                                         Contracts.nonNullImmutableCollection(null),
                                                         Contracts.nonNullImmutableCollection(new ArrayList<String>()));
        for (Collection<String> result : results)
        {
            assertTrue(result.isEmpty());
            // Each empty result must still be read-only, not a fresh modifiable container.
            assertThrows(UnsupportedOperationException.class, () -> result.add("a"));
        }
        // The map helper is checked apart from the loop because a Map is not a Collection.
        assertTrue(Contracts.nonNullImmutableMap(null).isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> Contracts.nonNullImmutableMap(new HashMap<String, String>()).put("a", "b"));
    }
}
