// Stand-in for Luban (top.zibin.luban.CompressionPredicate), a library no registry here serves.
// Written from the project's call sites.
package top.zibin.luban;

/** Decides whether a picture is compressed (true) or handed on as it is (false). */
public interface CompressionPredicate {
    boolean apply(String path);
}
