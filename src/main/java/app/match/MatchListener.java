/*
 * Callback contract that receives each keyword match as an Aho-Corasick trie Emit.
 */
package app.match;

import org.ahocorasick.trie.Emit;

/**
 * 匹配监听
 */
public interface MatchListener {

    void onMatch(Emit match);
}
