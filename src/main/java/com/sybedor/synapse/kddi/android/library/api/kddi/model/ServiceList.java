/*
 * Parses the service list answer; a broken answer leaves the items null, while an empty array
 * gives an empty list.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The side menu's services: {"service_list_items": [...]}, from the server and the cache alike. */
public class ServiceList {
    private List<ServiceListItem> mServiceListItems;

    /** Items are null when the JSON does not parse or has no list. */
    public static ServiceList fromJson(String json) {
        ServiceList serviceList = new ServiceList();
        try {
            JSONArray items = new JSONObject(json).getJSONArray("service_list_items");
            serviceList.mServiceListItems = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                // One entry that is not an object sends the whole list to null in the catch,
                // dropping items already read.
                serviceList.mServiceListItems.add(ServiceListItem.fromJson(items.getJSONObject(i)));
            }
        } catch (JSONException | NullPointerException e) {
            serviceList.mServiceListItems = null;
        }
        return serviceList;
    }

    public List<ServiceListItem> getServiceListItems() {
        return mServiceListItems;
    }
}
