// Stand-in for the navigation SDK's session callback.
package o3;

public interface NavCallback {
    void onNavEvent(String event);
}
