// Stands in for Luban (top.zibin:Luban), which no served registry holds: the callbacks of an
// asynchronous compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
