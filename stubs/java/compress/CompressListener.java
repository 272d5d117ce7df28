// Stand-in for Luban's top.zibin.luban.OnCompressListener (Luban is not served).
package compress;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
