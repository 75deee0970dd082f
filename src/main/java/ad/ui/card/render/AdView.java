/*
 * Extends AdContainer with setters for the card's texts, icon, view, tag, URL and layout hooks,
 * plus getters for the tag, the AdInfo and the video listener. It builds on the same fields, so
 * values set here are what the parent's layout and release code read.
 */
package ad.ui.card.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import app.ad.reward.cache.AdInfo;

public class AdView extends AdContainer {

    public AdView(Context context, AdInfo controller) {
        super(context, controller);
    }

    /**
     * The setters below write the parent's public fields directly, with no check for null.
     */
    public void setAdTitle(String title) {
        this.adTitle = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setAdIcon(Bitmap bitmap) {
        this.adIcon = bitmap;
    }

    public void setAdView(View view) {
        this.adView = view;
    }

    public void setLayoutListener(AdContainer.LayoutListener listener) {
        this.layoutListener = listener;
    }

    public void setLayoutCallback(AdContainer.LayoutCallback callback) {
        this.layoutCallback = callback;
    }

    /**
     * Appends to the parent's list, which exists from construction until release nulls it; a null
     * argument throws NullPointerException from addAll.
     */
    public void addItems(List<String> newItems) {
        this.items.addAll(newItems);
    }

    /**
     * These overrides return the same fields as the parent getters do, so they add no new
     * behaviour.
     */
    @Override
    public String getAdTitle() {
        return adTitle;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Returns the same object as getController.
     */
    public AdInfo getAdInfo() {
        return controller;
    }

    /**
     * No setter is defined here, so the value is whatever a caller assigned to the public field.
     */
    public AdContainer.VideoAdListener getVideoListener() {
        return videoListener;
    }

    public void setAdUrl(String s) {
        this.adUrl=s;
    }
}
