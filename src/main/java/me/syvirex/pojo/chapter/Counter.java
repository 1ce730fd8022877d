package me.syvirex.pojo.chapter;

// Integer is immutable.
// Counter is a simple way to increment, or decrement, and keep around that state easily.

public class Counter {
	/**
	 * A one-element array that holds a mutable value, so counters stored in maps can change
	 * without putting them back.
	 */
	public final int[] count = new int[1];
	
	public Counter() {
		count[0] = 0;
	}

	public int set(final int newvalue) {
		count[0] = newvalue;
		return newvalue;
	}
	
	/**
	 * There is no lower bound, so the value can go negative.
	 */
	public int dec() {
		count[0] --;
		return val();
	}
	
	public int dec(final int by) {
		count[0] -= by;
		return val();
	}
	
	public int inc() {
		count[0] ++;
		return val();
	}

	public int inc(final int by) {
		count[0] += by;
		return val();
	}

	public int val() {
		return count[0];
	}
	
	public void reset() {
		count[0] = 0;
	}
}
