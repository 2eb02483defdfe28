// Stand-in for media3's DrmSessionManager (not served), under its shrunk name: called members only.
package L0;

public interface e_2 {
    /** A reference to a DRM session that is let go by release(). */
    interface b_2 {
        void release();
    }
}
