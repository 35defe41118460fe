/*
 * Callback contract handed to WAClient.setEventListener for login status, client authentication
 * changes and received messages.
 */
package RenreVio;

public interface IWhatsAppClientEventDelegate {
    public void onLoginStatusChanged(long statusCode, String msg);

    public void onClientAuthenticateStateChanged(long statusCode, long failReason, String msg);

    public void onReceiveMessage(String sMsgObj);
}
