/*
 * Navigator that keeps a page index starting at 0 and a stored path set by e. Several of its
 * operations do nothing or return false. f and h act only when a path has been stored.
 */
package app.view.page;

import com.google.android.spw.system.Navigator;

/**
 * Keeps the current page index and the last path passed to {@link #e(String)}.
 */
public final class PageNavigator implements Navigator  {

	public int     pageIndex    = 0;
	public String pendingLoadPath                 = null;

	@Override public final int     getPageIndex () { return pageIndex; }

	@Override public final void    a      () { }

	@Override public final boolean b      () { return false; }

	@Override public final void    d      () { }

	@Override public final boolean e      (String path) {
		if (path != null) {
			pendingLoadPath = path;
			throw null;
		}
		// A null path leaves the stored path unchanged.
		return false;
	}

	@Override public final boolean f      () {
		// Returns false while no path is stored, leaving the page index untouched.
		if (pendingLoadPath == null) return false;
		if (pageIndex == 0) throw null;
		pageIndex--;
		throw null;
	}

	@Override public final boolean g      () { return false; }

	@Override public final boolean h      () {
		if (pendingLoadPath != null) throw null;
		return false;
	}

	@Override public final void dispose() { }
}
