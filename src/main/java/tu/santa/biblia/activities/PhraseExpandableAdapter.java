/*
 * Feeds an ExpandableListView from two structures supplied by the caller: the ordered title list
 * gives the groups, and the map, keyed by title, gives each group's children. Every child lookup
 * goes through the group's title, so a title with no map entry shows as a group with no children.
 * Rows are reused through convertView, and only their text is reset on each bind.
 */
package tu.santa.biblia.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.softwap.biblia1960.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the phrases screen: one group row per title and, under it, one child row per phrase
 * of that title.
 */
public class PhraseExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> titles;
    /**
     * Keyed by the exact strings in titles; the constructor keeps the caller's list and map
     * themselves, so later changes to them show once the list redraws.
     */
    private final HashMap<String, List<String>> phrases;

    public PhraseExpandableAdapter(Context context, List<String> titles, HashMap<String, List<String>> phrases) {
        this.context = context;
        this.titles = titles;
        this.phrases = phrases;
    }

    /**
     * Null when the title has no entry in the map, which getChildrenCount treats as zero children.
     */
    private List<String> phrasesOf(int groupPosition) {
        return phrases.get(titles.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> list = phrasesOf(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return phrasesOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, so they change whenever titles or phrases move;
     * returning false tells the list not to rely on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching to the parent, because the list view adds the returned
            // row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_phrase_group, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_phrase_group);
        title.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_phrase_item, parent, false);
        }
        TextView phrase = convertView.findViewById(R.id.tv_phrase_item);
        phrase.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
