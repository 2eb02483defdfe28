package com.google.android.spw.fc.doc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListNumberTracker {
	// Main counters: stores (listId_level) -> currentNumber
	private Map<String, Integer> listCounters = new HashMap<String, Integer>();
	// Stores the last level seen for each listId
	private Map<Integer, Integer> previousLevels = new HashMap<Integer, Integer>();

	/**
	 * @param listId Unique list identifier
	 * @param currentLevel Current indentation level (0, 1, 2...)
	 * @param startOverride Whether to force restart from 1
	 * @return Calculated sequence number
	 */
	public int getAndIncrementNumber(int listId, int currentLevel, boolean startOverride) {
		// Counters are keyed by the text "listId_level", e.g. list 7 at level 2 gives "7_2".
		String currentKey = listId + "_" + currentLevel;

		// Handle explicit restart instructions
		if (startOverride) {
			// Clear all level counts for this listId to allow them to restart
			try {
				// The trailing underscore keeps list 1 from also clearing list 12's counters
				// ("12_0" does not start with "1_").
				String prefix = listId + "_";
				Iterator<Map.Entry<String, Integer>> iterator = listCounters.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Integer> entry = iterator.next();
					if (entry.getKey().startsWith(prefix)) {
						iterator.remove();
					}
				}
				// Also clear the previous level record
				previousLevels.remove(listId);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		// --- Clear counts for deeper levels when the level changes ---
		Integer prevLevel = previousLevels.get(listId);
		// Comparing an int with an Integer unboxes prevLevel, so this is a numeric comparison, not
		// a reference one.
		if (prevLevel != null && currentLevel != prevLevel) {
			if (currentLevel < prevLevel) {
				// Ascending: all counts for sublevels (prevLevel down to currentLevel + 1) should be cleared
				// Example: Level 2 jumps back to level 1, level 2 count must be reset
				for (int l = currentLevel + 1; l <= prevLevel; l++) {
					String subKey = listId + "_" + l;
					listCounters.remove(subKey);
				}
			} else {
				// Descending: if key doesn't exist, initialize it
				// Example: Level 1 jumps to level 5, the level 5 count starts at 0
				if (!listCounters.containsKey(currentKey)) {
					listCounters.put(currentKey, Integer.valueOf(0));
				}
			}
		}
		// The level is recorded before counting, so the next call compares against this call's
		// level.
		previousLevels.put(listId, Integer.valueOf(currentLevel));
		// ---------------------------------------------------------

		// Get and increment count for the current level
		Integer countObj = listCounters.get(currentKey);
		int count = (countObj == null) ? 0 : countObj.intValue();
		// The first item at a level gets 1, because a missing counter counts as 0.
		count++;
		listCounters.put(currentKey, Integer.valueOf(count));

		return count;
	}

	// Clear all state
	public void reset() {
		listCounters.clear();
		previousLevels.clear();
	}
}
