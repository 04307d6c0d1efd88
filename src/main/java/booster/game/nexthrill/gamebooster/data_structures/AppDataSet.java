/*
 * Contract for a list of AppData entries that can be added to, replaced and refreshed.
 */
package booster.game.nexthrill.gamebooster.data_structures;

import java.util.List;

public interface AppDataSet {
    void addData(AppData data);
    void notifyDataSetChanged();
    List getList();
    void setList(List list);
}
