/*
 * Holds liveUrl and password strings, keyed by field name for Gson.
 */
package sol.client.com.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    public String liveUrl;
    public String password;
}
