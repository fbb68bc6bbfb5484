// Stand-in for the RPC framework's converter named in @Serialization, which writes request bodies
// as JSON with Gson; the stand-in RPC factory writes them so itself, so this holds nothing.
package com.didichuxing.foundation.gson;

public class GsonSerialization {
}
