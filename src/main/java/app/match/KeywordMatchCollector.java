/*
 * Collects each Aho-Corasick Emit passed to onMatch, in arrival order, into the list that
 * getMatches returns as is.
 */
package app.match;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.List;

public class KeywordMatchCollector implements MatchListener {
    private List<Emit> matches = new ArrayList<>();

    @Override
    public void onMatch(Emit match) {
        matches.add(match);
    }

    public List<Emit> getMatches() {
        return matches;
    }
}
