// Stand-in for the RPC framework's thread choice: the thread a callback runs on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
