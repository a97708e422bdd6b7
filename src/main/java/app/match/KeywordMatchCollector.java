package app.match;

import org.ahocorasick.trie.a_2;

import java.util.ArrayList;
import java.util.List;

public class KeywordMatchCollector implements MatchListener {
    private List<a_2> matches = new ArrayList<>();

    @Override
    public void onMatch(a_2 match) {
        matches.add(match);
    }

    /**
     * Returns the live list, not a copy; later matches appear in it.
     */
    public List<a_2> getMatches() {
        return matches;
    }
}
