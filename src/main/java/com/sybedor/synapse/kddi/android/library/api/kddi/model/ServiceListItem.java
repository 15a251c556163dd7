/*
 * Maps one service object to fields, with optional icon images and a link nested in it. Parsing
 * never throws. The four top-level strings fall back to empty strings and the nested ones to null,
 * and a missing or non-object nested value gives a null Image or Link. Link can also write itself
 * back to JSON, which ServiceNotification uses in its own toJson.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONObject;

/** One service of the list: {"id", "category", "display_name", "service_name", "dark_icon_image", "light_icon_image", "link"}. */
public class ServiceListItem {
    private String mId;
    private String mCategory;
    private String mDisplayName;
    private String mServiceName;
    private Image mDarkIconImage;
    private Image mLightIconImage;
    private Link mLink;

    static ServiceListItem fromJson(JSONObject json) {
        ServiceListItem item = new ServiceListItem();
        // optString with no fallback gives an empty string for a missing key, so these four fields
        // are not null after parsing.
        item.mId = json.optString("id");
        item.mCategory = json.optString("category");
        item.mDisplayName = json.optString("display_name");
        item.mServiceName = json.optString("service_name");
        item.mDarkIconImage = Image.fromJson(json.optJSONObject("dark_icon_image"));
        item.mLightIconImage = Image.fromJson(json.optJSONObject("light_icon_image"));
        item.mLink = Link.fromJson(json.optJSONObject("link"));
        return item;
    }

    public String getId() {
        return mId;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public Image getDarkIconImage() {
        return mDarkIconImage;
    }

    public Image getLightIconImage() {
        return mLightIconImage;
    }

    public Link getLink() {
        return mLink;
    }

    /** An icon: {"src"}. */
    public static class Image {
        private String mSrc;

        static Image fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Image image = new Image();
            // The null fallback keeps a missing src null, unlike the top-level fields.
            image.mSrc = json.optString("src", null);
            return image;
        }

        public String getSrc() {
            return mSrc;
        }
    }

    /** Where a service or a notification leads: {"url", "fallback_url"}. */
    public static class Link {
        private String mUrl;
        private String mFallbackUrl;

        static Link fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Link link = new Link();
            link.mUrl = json.optString("url", null);
            link.mFallbackUrl = json.optString("fallback_url", null);
            return link;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // putOpt leaves out null values, so a link without a fallback URL is written with
                // url alone, and fromJson reads that back unchanged.
                json.putOpt("url", mUrl).putOpt("fallback_url", mFallbackUrl);
            } catch (org.json.JSONException e) {
                // With constant names and string values, putOpt has nothing to reject here.
                throw new IllegalStateException(e);
            }
            return json;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getFallbackUrl() {
            return mFallbackUrl;
        }
    }
}
