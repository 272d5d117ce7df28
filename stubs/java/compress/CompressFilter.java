// Stand-in for Luban's top.zibin.luban.CompressionPredicate (Luban is not served): says whether a path
// is to be compressed.
package compress;

public interface CompressFilter {
    boolean apply(String path);
}
