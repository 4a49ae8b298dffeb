package com.talmetec.tracker;

import android.util.LruCache;

import java.util.Collection;

/**
 * In-memory cache holding at most maxSize entries; the least recently used entry is dropped first.
 * Subclasses learn about dropped or replaced entries through onEntryRemoved.
 */
public class BoundedCache extends LruCache<Object, Object> {

	public BoundedCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		// Runs on eviction and also when put replaces a key or remove drops one; evicted tells the
		// cases apart.
		onEntryRemoved(evicted, key, oldValue, newValue);
	}

	/**
	 * @param evicted true when the entry was dropped to make room, false when it was removed or
	 *            replaced by put
	 */
	protected void onEntryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
	}

	/**
	 * A copy of the cached values, least recently used first.
	 */
	public Collection<Object> values() {
		// snapshot() copies the entries, so changing the returned collection leaves the cache as
		// it was.
		return snapshot().values();
	}
}
