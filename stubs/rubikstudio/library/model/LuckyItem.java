// Stand-in for the LuckyWheel library's item, which no registry serves.
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
