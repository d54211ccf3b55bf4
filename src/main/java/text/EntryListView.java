/*
 * A live list view over the groups of the Matcher held in match.target, read anew on each call.
 */
package text;

import java.util.AbstractList;
import java.util.regex.Matcher;

import app.keyset.KeysetManager;

/**
 * The group values of a regex match (kind 27): group 0 is the whole match, and a group that did
 * not take part reads as "".
 */
public final class EntryListView extends AbstractList<String> {
    private final KeysetManager match;

    public EntryListView(KeysetManager match) {
        this.match = match;
    }

    @Override
    public int size() {
        // Example: the pattern (a)(b)? matching "a" has two groups, so size is 3 and get(2)
        // returns "".
        return ((Matcher) match.target).groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = ((Matcher) match.target).group(index);
        return group != null ? group : "";
    }
}
