// Stand-in for the hybrid container SDK's JS bridge call: module, function, arguments and timing.
package com.didi.onehybrid.jsbridge;

public class InvokeMessage {
    private final String moduleName;
    private final String functionName;
    private final String args;
    private long startTime;
    private long endTime;

    public InvokeMessage(String moduleName, String functionName, String args) {
        this.moduleName = moduleName;
        this.functionName = functionName;
        this.args = args;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getArgs() {
        return args;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
