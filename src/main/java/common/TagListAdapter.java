package common;

import android.content.Context;

import helpers.TagDetailsAdapter;

import java.util.List;
import java.util.Map;

/** The EMV reader's name for the tag details adapter. */
public class TagListAdapter extends TagDetailsAdapter {

    public TagListAdapter(Context context, List<String> groups, Map<String, ? extends List<String>> details) {
        super(context, groups, details);
    }
}
