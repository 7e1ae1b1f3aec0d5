/*
 * Four final int constants, each assigned once in the static initializer, and none can be
 * reassigned after the class loads.
 */
package resids;

public final class ViewIds
{
    public static final int firstViewId;
    public static final int secondViewId;
    public static final int thirdViewId;
    public static final int fourthViewId;
    
    static {
        firstViewId = 2131296452;
        secondViewId = 2131296580;
        thirdViewId = 2131296633;
        fourthViewId = 2131296884;
    }
}
