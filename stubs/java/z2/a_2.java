package z2;

import org.json.JSONObject;

/** Stand-in for the campaign SDK's campaign (see {@link e_2}): its id, its data, and whether it is a control group. */
public final class a_2 {
    public final JSONObject data;
    private final String id;
    private final boolean controlGroup;

    public a_2(String id, JSONObject data, boolean controlGroup) {
        this.id = id;
        this.data = data;
        this.controlGroup = controlGroup;
    }

    public String d() {
        return id;
    }

    public boolean f() {
        return controlGroup;
    }
}
