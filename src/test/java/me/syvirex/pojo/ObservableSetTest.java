/*
 * Tests when ObservableSet calls its change handlers, using a counter that calls(Runnable) resets
 * before each change. A copy keeps the original's handler and element order. Adding an element
 * already present notifies nobody. add, remove and clear each notify once, and the bulk and
 * iterator removals notify at least once.
 */
package me.syvirex.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class ObservableSetTest {

	private int calls;
	private final ObservableSet<String> set = new ObservableSet<String>(Arrays.asList("a", "b", "c", "d"));

	{
		set.addOnChangeHandler(() -> calls++);
	}

	private int calls(Runnable change) {
		calls = 0;
		change.run();
		return calls;
	}

	@Test
	public void copyKeepsElementsAndHandlers() {
		ObservableSet<String> copy = new ObservableSet<String>(set);
		copy.add("e");
		// The order a, b, c, d, e shows that the copy keeps insertion order. The single call shows
		// that the copy reached the original's handler.
		assertEquals(Arrays.asList("a", "b", "c", "d", "e"), new ArrayList<String>(copy));
		assertEquals(1, calls);
	}

	@Test
	public void everyChangeNotifiesAndAddingAPresentElementDoesNot() {
		assertEquals(0, calls(() -> set.add("a")));
		assertEquals(1, calls(() -> set.add("e")));
		assertEquals(1, calls(() -> set.remove("e")));
		// Bulk changes are checked only for at least one notification, not for how many.
		assertTrue(calls(() -> set.addAll(Arrays.asList("e", "f"))) > 0);
		assertTrue(calls(() -> set.removeAll(Arrays.asList("e", "f"))) > 0);
		assertTrue(calls(() -> set.retainAll(Arrays.asList("a", "b", "c"))) > 0);
		assertTrue(calls(() -> {
			Iterator<String> i = set.iterator();
			i.next();
			i.remove();
		}) > 0);
		assertEquals(Arrays.asList("b", "c"), new ArrayList<String>(set));
		assertEquals(1, calls(set::clear));
		assertTrue(set.isEmpty());
	}
}
