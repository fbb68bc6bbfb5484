// Stand-in for the WeKws keyword-spotting engine (a native library); the code only creates one.
package cn.org.wenet.wekws;

public class Spot {
}
