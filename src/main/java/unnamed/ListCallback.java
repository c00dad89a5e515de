/*
 * Callback with two entry points, one taking a List and one taking an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListCallback {
    void updateList(List oldList);

    void updateItems(ArrayList newItems);
}
