/*
 * Holds one question as Gson maps it: a title, option texts, answers as a list of integers,
 * analysis texts, and the answerStr and type strings.
 */
package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AnswerBean implements Serializable {

    @SerializedName("answer")
    public List<Integer> answer;
    @SerializedName("analysis")
    public List<String> analysis;
    @SerializedName("title")
    public String title;
    @SerializedName("option")
    public List<String> option;
    @SerializedName("answerStr")
    public String answerStr;
    @SerializedName("type")
    public String type;

}
