/*
 * Describes one tab as Gson reads it from JSON: title, URLs, the onLoad and onSearch strings,
 * icon, colours and offer fields. The selected flag and tabId carry no SerializedName, so Gson
 * maps them under their own field names. It is also the entity AppDaoSession registers with
 * TabDao. Several getters are aliases over one field, and toString gives the Gson JSON of the
 * whole object.
 */
package com.renlevex.oneshop.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Tab {

    /**
     * isSelected, isAdded and isActive all read this one field, so the three always agree.
     */
    private boolean selected;
    @SerializedName("isDefaultEnabled")
    private boolean defaultEnabled;
    @SerializedName("title")
    private String title;
    /**
     * Starts at 0, not null, so a Tab built by the no-argument constructor, or by Gson from JSON
     * without tabId, reports 0.
     */
    private Long tabId = 0l;
    @SerializedName("url")
    private String url;
    @SerializedName("onSearch")
    private String onSearch;
    @SerializedName("icon")
    private String icon;
    @SerializedName("onLoad")
    private String onLoad;
    @SerializedName("textSelectedColor")
    private String textSelectedColor;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textUnSelectedColor")
    private String textUnSelectedColor;
    @SerializedName("offerURL")
    private String offerUrl;
    @SerializedName("offerBackgroundColor")
    private String offerBackgroundColor;
    /**
     * Defaults to an empty string instead of null when the JSON omits offerSubtext, because Gson
     * keeps field initializers through the no-argument constructor.
     */
    @SerializedName("offerSubtext")
    private String offerSubtext = "";

    public Tab() {
    }

    /**
     * Takes defaultEnabled before selected, the reverse of the field order, so callers must pass
     * the two booleans in this order.
     */
    public Tab(boolean defaultEnabled, boolean selected, String title, Long tabId, String url, String onSearch,
               String icon, String onLoad, String textSelectedColor, String backgroundColor, String textUnSelectedColor, String offerUrl, String offerBackgroundColor, String offerSubtext) {
        this.defaultEnabled = defaultEnabled;
        this.selected = selected;
        this.title = title;
        this.tabId = tabId;
        this.url = url;
        this.onSearch = onSearch;
        this.icon = icon;
        this.onLoad = onLoad;
        this.textSelectedColor = textSelectedColor;
        this.backgroundColor = backgroundColor;
        this.textUnSelectedColor = textUnSelectedColor;
        this.offerUrl = offerUrl;
        this.offerBackgroundColor = offerBackgroundColor;
        this.offerSubtext = offerSubtext;
    }

    public String getTextSelectedColor() {
        return this.textSelectedColor;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getTextUnSelectedColor() {
        return this.textUnSelectedColor;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the title field; getIconUrl and getSubtext below are likewise aliases for getIcon
     * and getOfferSubtext.
     */
    public String getName() {
        return getTitle();
    }

    public String getUrl() {
        return this.url;
    }

    public String getOnSearch() {
        return this.onSearch;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every non-transient field, including selected
        // and tabId, in the same shape Gson reads.
        return new Gson().toJson(this);
    }

    public String getOnLoad() {
        return this.onLoad;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIconUrl() {
        return getIcon();
    }

    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isAdded() {
        return isSelected();
    }

    /**
     * After construction this is the only way to change the flag that isSelected, isAdded and
     * isActive return.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActive() {
        return selected;
    }

    public Long getTabId() {
        return tabId;
    }

    public void setTabId(Long tabId) {
        this.tabId = tabId;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getOfferBackgroundColor() {
        return offerBackgroundColor;
    }

    public String getOfferSubtext() {
        return offerSubtext;
    }

    public String getSubtext() {
        return getOfferSubtext();
    }


    /**
     * These setters only assign; none checks for null or validates colour or URL strings.
     */
    public void setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnSearch(String onSearch) {
        this.onSearch = onSearch;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOnLoad(String onLoad) {
        this.onLoad = onLoad;
    }

    public void setTextSelectedColor(String textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextUnSelectedColor(String textUnSelectedColor) {
        this.textUnSelectedColor = textUnSelectedColor;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferBackgroundColor(String offerBackgroundColor) {
        this.offerBackgroundColor = offerBackgroundColor;
    }

    public void setOfferSubtext(String offerSubtext) {
        this.offerSubtext = offerSubtext;
    }
}
