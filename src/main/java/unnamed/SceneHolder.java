package unnamed;

import java.util.ArrayList;

/**
 * An activity that stacks scenes: orderedTags holds the scene tags from bottom to top, and
 * childComparator orders scene views by it.
 */
public class SceneHolder extends HostActivity {

    public final ArrayList<String> orderedTags = new ArrayList<>();
    public final ViewOrderComparator childComparator = new ViewOrderComparator(this, null);
}
