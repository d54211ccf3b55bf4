package drm;

/** DRM session events; the analytics collector takes none of them yet. */
public interface DrmEventListener {
}
