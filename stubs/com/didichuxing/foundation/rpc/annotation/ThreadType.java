// Stand-in for the RPC framework's callback threads.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN, WORKER
}
