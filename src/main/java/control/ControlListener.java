package control;

import com.google.android.spw.system.SystemListener;

/** The presenter's listener as the scroll task sees it before telling it to update. */
public interface ControlListener extends SystemListener {
}
