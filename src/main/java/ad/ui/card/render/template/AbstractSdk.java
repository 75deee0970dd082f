/*
 * Renders an ad card whose layout comes from a JSON description decoded at runtime. initViews
 * builds a wrapper frame holding a media container, a background view and a caption view, gives
 * them ids and binds those ids to an AccountApi.Builder that is stored in nativeAd. isAdReady
 * reads an image object and an array of one or two text entries, sizes this view to the box
 * enclosing all three areas, and places each child at its offset inside that box. The logo row
 * goes into the media container's bottom-right corner, and the three views are registered in
 * childViews. initViews must run before the other methods, because they all use the views it
 * creates.
 */
package ad.ui.card.render.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.core.support.ui.util.Logger2;

public class AbstractSdk extends BaseAdView {
	
	public LinearLayout   logoLayout;
	public FrameLayout    wrapper;
	public FrameLayout    mediaContainer;
	public View           background;
	public TextView       captionView;
	
	@Override
	public String getAdType() {
		return Base64DecryptUtils.decrypt(new byte[]{}, 208);
	}
	
	public AbstractSdk(@NonNull Context context, AdView adView) {
		super(context, adView);
		Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 63) + adView);
	}
	
	@Override
	public void setImageViewParams(Bitmap bitmap) {
		// Fills the media container, which the JSON bounds later size and position. FIT_CENTER
		// keeps the bitmap's aspect ratio inside that box.
		ImageView adImageView = new ImageView(getContext());
		adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		adImageView.setId(R.id.p6l);
		adImageView.setImageBitmap(bitmap);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		mediaContainer.addView(adImageView, lp);
	}
	
	@Override
	public void setMediaViewParams(View mediaView) {
		// Used instead of the image path when the ad supplies its own view; it gets the same
		// full-size, centred placement.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		mediaContainer.addView(mediaView, lp);
	}
	
	@Override
	public void initViews() {
		mediaContainer = new FrameLayout(getContext());
		background = new View(getContext());
		captionView = new TextView(getContext());
		wrapper = new FrameLayout(getContext());
		logoLayout = new LinearLayout(getContext());
		logoLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// Children are added in this order, so the caption is drawn above the background, and both
		// are drawn above the media.
		wrapper.addView(mediaContainer);
		wrapper.addView(background);
		wrapper.addView(captionView);
		addView(wrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		mediaContainer.setId(R.id.cxo);
		background.setId(R.id.biu);
		captionView.setId(R.id.ems);
		// Both start transparent, so only a colour given in the JSON shows.
		background.setBackgroundColor(Color.TRANSPARENT);
		captionView.setBackgroundColor(Color.TRANSPARENT);
		logoLayout.setId(R.id.dtu);
		// The builder gets the wrapper plus three ids: the caption view as title, the media
		// container as media, and the logo row as footer. The logo row is not in the wrapper yet;
		// isAdReady attaches it inside the media container.
		AccountApi.Builder builder = new AccountApi.Builder(wrapper);
		builder.setTitleId(R.id.ems);
		builder.setMediaId(R.id.cxo);
		builder.setFooterId(R.id.dtu);
		nativeAd = builder;
	}
	
	@Override
	public boolean isAdReady() {
		try {
			// The layout JSON is held as a Base64 text produced by the decrypt helper. Nothing is
			// fetched here.
			String base64Decode = new String(android.util.Base64.decode(HexDecryptUtils.decrypt(new byte[]{},152), android.util.Base64.DEFAULT));
			JSONObject jsonObject =  new JSONObject(base64Decode);
			
			Logger2.log(HexDecryptUtils.decrypt(new byte[]{},236),HexDecryptUtils.decrypt(new byte[]{},53)+ base64Decode);
			
			JSONObject imageJsonObject = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{},244));
			JSONArray jsonArray = jsonObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{},171));
			// Layout is applied only when both the image object and a non-empty array are present.
			// Otherwise the children keep the params they were added with.
			if (jsonArray != null && jsonArray.length() > 0 && imageJsonObject != null) {
				JSONObject titleJSON = jsonArray.optJSONObject(0);
				JSONObject captionJSON = null;
				// A second entry is optional. It carries the caption's own colour and bounds.
				if(jsonArray.length() > 1) {
					captionJSON = jsonArray.optJSONObject(1);
					if (captionJSON != null) {
						String captionBg = captionJSON.optString(Base64DecryptUtils.decrypt(new byte[]{},97));
						// A colour is parsed only when the string is non-empty and contains the
						// marker returned by the decrypt call.
						if (!TextUtils.isEmpty(captionBg) && captionBg.contains(Base64DecryptUtils.decrypt(new byte[]{},161))) {
							captionView.setBackgroundColor(Color.parseColor(captionBg));
						}
					}
				}
				String shadowBg = titleJSON.optString(HexDecryptUtils.decrypt(new byte[]{},161));
				if (!TextUtils.isEmpty(shadowBg) && shadowBg.contains(Base64DecryptUtils.decrypt(new byte[]{},164))) {
					background.setBackgroundColor(Color.parseColor(shadowBg));
				}
				
				// optInt yields 0 for a missing key, so absent bounds collapse to zero at the
				// origin.
				int backgroundX = titleJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{},84));
				int backgroundY = titleJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{},31));
				int backgroundW = titleJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{},247));
				int backgroundH = titleJSON.optInt(HexDecryptUtils.decrypt(new byte[]{},169));
				int backgroundMaxX = backgroundW + backgroundX;
				int backgroundMaxY = backgroundH + backgroundY;
				
				// without a caption entry the caption takes the background's bounds
				int captionX = backgroundX;
				int captionY = backgroundY;
				int captionW = backgroundW;
				int captionH = backgroundH;
				int captionMaxX = backgroundMaxX;
				int captionMaxY = backgroundMaxY;
				
				if (captionJSON != null) {
					captionX = captionJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{},167));
					captionY = captionJSON.optInt(HexDecryptUtils.decrypt(new byte[]{},23));
					captionW = captionJSON.optInt(HexDecryptUtils.decrypt(new byte[]{},3));
					captionH = captionJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{},106));
					captionMaxX = captionX + captionW;
					captionMaxY = captionY + captionH;
				}
				
				
				int videoX = imageJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{},185));
				int videoY = imageJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{},113));
				int videoW = imageJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{},222));
				int videoH = imageJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{},96));
				int videoMaxX = videoX + videoW;
				int videoMaxY = videoY + videoH;
				
				// the root view spans the bounding box of all three areas; children are placed relative to it
				int rootX = Math.min(Math.min(backgroundX, captionX), videoX);
				int rootY = Math.min(Math.min(backgroundY, captionY), videoY);
				int rootMaxX = Math.max(Math.max(backgroundMaxX, captionMaxX), videoMaxX);
				int rootMaxY = Math.max(Math.max(backgroundMaxY, captionMaxY), videoMaxY);
				FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(rootMaxX - rootX, rootMaxY - rootY);
				// These margins place the view at the absolute root origin inside its parent. Each
				// child below subtracts that origin, so it lands at the correct spot within this
				// view.
				rootLayoutParams.topMargin = rootY;
				rootLayoutParams.leftMargin = rootX;
				setLayoutParams(rootLayoutParams);
				
				FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams(backgroundW, backgroundH);
				// In the example, the background gets top 20 and left 10, which is 20−0 and 10−0.
				backgroundLayoutParams.topMargin = backgroundY - rootY;
				backgroundLayoutParams.leftMargin = backgroundX - rootX;
				background.setLayoutParams(backgroundLayoutParams);
				
				FrameLayout.LayoutParams captionLayoutParams = new FrameLayout.LayoutParams(captionW, captionH);
				captionLayoutParams.topMargin = captionY - rootY;
				captionLayoutParams.leftMargin = captionX - rootX;
				captionView.setLayoutParams(captionLayoutParams);
				
				FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(videoW, videoH);
				videoLayoutParams.topMargin = videoY - rootY;
				videoLayoutParams.leftMargin = videoX - rootX;
				mediaContainer.setLayoutParams(videoLayoutParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The logo row is added even when parsing failed, so the mark is still shown over the
		// media.
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		mediaContainer.addView(logoLayout, lp1);
		
		setGGLogo(logoLayout);
		
		
		// The background, media container and caption are registered in that order in the list
		// kept by BaseAdView.
		childViews.add(background);
		childViews.add(mediaContainer);
		childViews.add(captionView);
		// Every path through this method ends here, so it always reports ready.
		return true;
	}
	
	
}
