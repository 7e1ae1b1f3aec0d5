/*
 * Holds the string list Gson reads from the strategy key; it is null when absent.
 */
package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StrategyBean implements Serializable {

    @SerializedName("strategy")
    public List<String> strategy;

}
