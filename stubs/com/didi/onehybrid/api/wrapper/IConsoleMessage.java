// Stand-in for the hybrid container SDK's console message of a page.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
}
