package com.fendara.sdk.bean;

import java.util.List;

import org.json.JSONObject;

/**
 * A Facebook user from the Graph API; Gson writes its fields into the friend lists.
 */
public class Friend {
	private String id;
	private String name;
	private String picture;

	public Friend(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		// The picture comes either as an object holding data.url or as a plain string; a missing
		// one gives "".
		JSONObject data = json.optJSONObject("picture") == null ? null : json.optJSONObject("picture").optJSONObject("data");
		picture = data == null ? json.optString("picture") : data.optString("url");
	}

	/**
	 * Returns the Facebook user id.
	 */
	public String getThid() {
		return id;
	}

	/** The friends' ids joined with commas. */
	public static String listToString(List<Friend> friends) {
		// An empty list gives "".
		StringBuilder ids = new StringBuilder();
		for (Friend friend : friends) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(friend.id);
		}
		return ids.toString();
	}
}
