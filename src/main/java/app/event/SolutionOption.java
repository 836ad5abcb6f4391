/*
 * Holds a key, a value and three ids for a solution choice, defaulting to empty strings, zero ids
 * and a fixed prompt.
 */
package app.event;

public class SolutionOption {
    public String key = "";
    public String value = "";
    public int solutionId = 0;
    public int questionId = 0;
    public int optionId = 0;
    public String prompt = "选择解决方案 >";
}
