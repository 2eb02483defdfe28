/*
 * dispose calls removeCallbacks on field c of a, passing b; the class keeps no other state.
 */
package yb;

import app.billing.coroutines.I0_2;
import app.billing.coroutines.V_2;

public final class c_2 implements V_2 {

	public final d_2 a;
	public final I0_2 b;

	public c_2(d_2 a, I0_2 b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public final void dispose() {
		a.c.removeCallbacks(b);
	}
}
