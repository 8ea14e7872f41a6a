/*
 * Bridges an Android view's surface lifecycle to a renderer. attachTo registers this object's
 * holder or texture listener on a SurfaceView or TextureView. Each surface event then funnels
 * through windowChanged or surfaceGone, which keep hasSurface in step and forward to the
 * RendererCallback. A TextureView's SurfaceTexture is wrapped in a Surface owned here and released
 * when the surface goes away. Only one view is followed at a time, and opaque and mediaOverlay are
 * read only at attach time, so they take effect only when set before attachTo.
 */
package com.obdeno.melchi.melchiengine;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Follows the surface of a SurfaceView or TextureView and tells the RendererCallback when the
 * engine's window appears, changes size or goes away.
 */
public class UiHelper {

    /**
     * CHECK refuses to attach while attached to another view; DONT_CHECK detaches from it first.
     */
    public enum ContextErrorPolicy { CHECK, DONT_CHECK }

    public interface RendererCallback {
        void onNativeWindowChanged(Surface surface);

        void onDetachedFromSurface();

        void onResized(int width, int height);
    }

    /**
     * Fixed at construction; decides whether attaching a second view throws or replaces the first.
     */
    private final ContextErrorPolicy policy;
    /**
     * Read on every event, so it may be set before or after attachTo. While it is null, events
     * only update hasSurface and the texture surface.
     */
    private RendererCallback renderCallback;
    private boolean opaque = true;
    private boolean mediaOverlay = false;
    private SurfaceView surfaceView;
    private TextureView textureView;
    /**
     * The Surface this object created around a TextureView's SurfaceTexture, released in
     * surfaceGone. It stays null for a SurfaceView, whose surface belongs to its holder.
     */
    private Surface textureSurface;
    /**
     * True from the onNativeWindowChanged call until the detach. It keeps onDetachedFromSurface
     * from firing twice or without a window having been announced.
     */
    private boolean hasSurface = false;

    public UiHelper() {
        this(ContextErrorPolicy.CHECK);
    }

    public UiHelper(ContextErrorPolicy policy) {
        this.policy = policy;
    }

    public void setRenderCallback(RendererCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public RendererCallback getRenderCallback() {
        return renderCallback;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void setMediaOverlay(boolean overlay) {
        this.mediaOverlay = overlay;
    }

    private final SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            windowChanged(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Only the size is forwarded; the window itself is not announced again on a format or
            // size change.
            if (renderCallback != null) renderCallback.onResized(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceGone();
        }
    };

    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            textureAvailable(texture, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            if (renderCallback != null) renderCallback.onResized(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            surfaceGone();
            // Returning true lets the TextureView release the SurfaceTexture itself, while the
            // Surface wrapping it was already released in surfaceGone.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public void attachTo(SurfaceView view) {
        // Attaching the same view again does nothing, so repeated calls neither re-register the
        // callback nor throw under CHECK.
        if (view == surfaceView) return;
        prepareAttach();
        surfaceView = view;
        view.setZOrderMediaOverlay(mediaOverlay);
        // A translucent surface is placed above its window rather than behind it, so its
        // transparent pixels blend over the view hierarchy.
        if (!opaque) view.setZOrderOnTop(true);
        SurfaceHolder holder = view.getHolder();
        holder.setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
        holder.addCallback(holderCallback);
        // A callback added after the surface exists does not hear surfaceCreated, so an already
        // valid surface is announced here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) windowChanged(holder.getSurface());
    }

    public void attachTo(TextureView view) {
        if (view == textureView) return;
        prepareAttach();
        textureView = view;
        view.setOpaque(opaque);
        view.setSurfaceTextureListener(textureListener);
        // The listener hears only later events, so an already available texture is announced here
        // with the view's current size.
        if (view.isAvailable()) textureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
    }

    /**
     * Stops following the view; the callback hears onDetachedFromSurface if it had a surface.
     */
    public void detach() {
        if (surfaceView != null) surfaceView.getHolder().removeCallback(holderCallback);
        if (textureView != null) textureView.setSurfaceTextureListener(null);
        // Runs after the listeners are removed, so no further event can arrive from the old view.
        surfaceGone();
        surfaceView = null;
        textureView = null;
    }

    private void prepareAttach() {
        // Nothing is attached, so there is nothing to check or detach.
        if (surfaceView == null && textureView == null) return;
        // For example, attachTo(surfaceViewA) followed by attachTo(textureViewB) throws under
        // CHECK. Under DONT_CHECK, A is detached first (sending onDetachedFromSurface if it had a
        // surface) and then B is set up.
        if (policy == ContextErrorPolicy.CHECK) throw new IllegalStateException("UiHelper is already attached to a view");
        detach();
    }

    private void textureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface for each availability event; surfaceGone releases it when the texture is
        // destroyed or the helper detaches.
        textureSurface = new Surface(texture);
        windowChanged(textureSurface);
        // A SurfaceView learns its size through surfaceChanged, but a TextureView reports a size
        // only when it changes, so the current size is sent right after the window.
        if (renderCallback != null) renderCallback.onResized(width, height);
    }

    private void windowChanged(Surface surface) {
        hasSurface = true;
        if (renderCallback != null) renderCallback.onNativeWindowChanged(surface);
    }

    private void surfaceGone() {
        // The callback hears the detach only if it was told of a window, and it hears it before
        // the release, while the Surface is still valid.
        if (hasSurface && renderCallback != null) renderCallback.onDetachedFromSurface();
        hasSurface = false;
        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }
    }
}
