// Stands in for Luban (top.zibin:Luban): decides which input paths are compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
