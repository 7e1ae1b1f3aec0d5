package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import r5.c_2;

/**
 * One exam question; answer holds integers, option holds the choice texts.
 */
public class AnswerBean implements Serializable {

    @c_2("answer")
    public List<Integer> answer;
    @c_2("analysis")
    public List<String> analysis;
    @c_2("title")
    public String title;
    @c_2("option")
    public List<String> option;
    @c_2("answerStr")
    public String answerStr;
    @c_2("type")
    public String type;

}
