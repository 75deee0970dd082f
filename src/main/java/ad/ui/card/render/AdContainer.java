/*
 * Holds the content of one ad card (texts, bitmaps, a view, string items) together with the AdInfo
 * it belongs to. Either layout entry point first hands the views and FrameLayout params to a
 * registered callback or listener. It then reports an event to the AdInfo, choosing one pair of
 * strings for video ads and another for the rest, and finishes with notifyUpdate. release ends the
 * container's use: it clears and resets the AdInfo, recycles the frame bitmap and drops the other
 * references, leaving items null.
 */
package ad.ui.card.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ad.reward.cache.AdInfo;
import app.core.support.ui.util.Logger2;

public class AdContainer {
    public interface VideoAdListener {
        void onVideoAdStartPlay();
        void onVideoAdPaused();
        void onVideoAdContinuePlay();
        void onVideoAdComplete();
        void onVideoLoad();
        void onVideoError(int errorCode, String message);
    }

    public interface AdPayload {
    }

    public interface AdMarker {
    }

    public interface LayoutCallback {
        void onLayout(ViewGroup parent, List<View> adViews, FrameLayout.LayoutParams params);
    }

    public interface LayoutListener {
        void onLayout(AccountApi holder, List<View> adViews, FrameLayout.LayoutParams params);
    }

    /**
     * Nothing in this class sets it; release sets it back to null.
     */
    public VideoAdListener videoListener;

    public String adTitle;
    public String caption;
    public String body;
    public String adId;
    public String footer;
    public String adUrl;
    public Bitmap adIcon;
    public Bitmap frameBitmap;
    public View adView;

    /**
     * Can be null when built with the no-argument constructor, and then the layout methods skip
     * reporting.
     */
    public AdInfo controller;
    /**
     * Non-null from either constructor until release sets it to null.
     */
    public List<String> items;

    /**
     * Used by layoutAd, and set back to null by release.
     */
    public LayoutCallback layoutCallback;
    /**
     * Used by dispatchLayout; release leaves this one in place.
     */
    public LayoutListener layoutListener;

    public Object tag;
    public AdPayload adPayload;
    public AdMarker adMarker;

    public AdContainer() {
        items = new ArrayList<String>();
    }

    /**
     * The Context is accepted but neither stored nor used.
     */
    public AdContainer(Context context, AdInfo controller) {
        this.items = new ArrayList<String>();
        this.controller = controller;
    }

	/**
	 * The params must really be FrameLayout.LayoutParams, because the cast throws
	 * ClassCastException for any other subclass; the call then behaves exactly like layoutAd.
	 */
	public void layoutWithParams(ViewGroup parent, List<View> views, ViewGroup.LayoutParams params) {
		layoutAd(parent, views, (FrameLayout.LayoutParams) params);
	}

	/**
	 * Same steps as layoutAd, except that the views go to the LayoutListener together with an
	 * AccountApi instead of to the LayoutCallback with a ViewGroup.
	 */
	public void dispatchLayout(AccountApi holder, List<View> views, FrameLayout.LayoutParams params) {
        if (layoutListener != null) {
            layoutListener.onLayout(holder, views, params);
        }

        // A status of -1 skips both the event and notifyUpdate; the listener above has already run
        // either way.
        if (controller != null && controller.getAdStatus() != -1) {
            if (controller.isVideo()) {
                controller.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 112));
            } else {
            	AdInfo __cur = this.controller;
                __cur.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 81));
            }
            // Runs after either branch, so each reported layout ends with one update.
            controller.notifyUpdate();
        }
    }

    /**
     * The callback runs before the event is reported, so it sees the AdInfo in its pre-report
     * state.
     */
    public void layoutAd(ViewGroup parent, List<View> views, FrameLayout.LayoutParams params) {
        if (layoutCallback != null) {
            layoutCallback.onLayout(parent, views, params);
        }

        // Reporting needs a controller whose status is not -1; otherwise only the callback runs.
        if (controller != null && controller.getAdStatus() != -1) {
            if (controller.isVideo()) {
                controller.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 24));
            } else {
            	AdInfo info = controller;
                info.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 137));
            }
            // Called once per reported layout, whichever event branch was taken.
            controller.notifyUpdate();
        }
    }

    public List<String> getItems() {
        return items;
    }

    public String getBody() {
        return body;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getCaption() {
        return caption;
    }

    public void setAdMarker(AdMarker marker) {
    	adMarker = marker;
    }

    public void setFrameBitmap(Bitmap bitmap) {
    	frameBitmap = bitmap;
    }

    public String getAdId() {
        return adId;
    }

    public View getAdView() {
        return adView;
    }

	public Bitmap getAdIcon() {
		return adIcon;
	}

    public String getFooter() {
        return footer;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public Bitmap getFrameBitmap() {
		return frameBitmap;
	}

    public AdInfo getController() {
		return controller;
	}

    // Resets the controller and drops bitmaps, views, listeners and items held by this container.
    public void release() {
        // Clears the controller's state first; reset is called at the end, after the other
        // references are dropped.
        if (controller != null) {
            controller.clearState();
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 202));

        // Only the frame bitmap is recycled, and only if it is not recycled yet; the icon
        // reference is just dropped.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        adIcon = null;
        if (tag != null) {
            tag = null;
        }
        // The list is emptied and then nulled, so getItems returns null afterwards and adding
        // items is not possible after release.
        if (items != null) {
            items.clear();
            items = null;
        }
        if (adPayload != null) {
            adPayload = null;
        }
        if (layoutCallback != null) {
            layoutCallback = null;
        }
        if (adMarker != null) {
        	adMarker = null;
        }
        if (videoListener != null) {
            videoListener = null;
        }
        // The controller reference itself is kept, so getController still returns it after
        // release.
        if (controller != null) {
        	controller.reset();
        }
        if (adView != null) {
            adView = null;
        }
    }
}
