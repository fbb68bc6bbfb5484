// Stand-in for the RPC framework's annotation naming the interceptors of a service interface;
// each runs, in the order given, before the request is sent.
package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Interception {
    Class<? extends RpcInterceptor>[] value();
}
