package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text SMS to the portal's line number, the "lineNo" setting. Failures go to the caller.
 */
public final class SmsSender {

    public static void sendSms(String text) throws IOException {
        sendSms(text, 0);
    }

    /**
     * Port 0 sends to the number itself, any other to that port of it.
     */
    public static void sendSms(String text, int port) throws IOException {
        String address = "sms://" + SystemSettings.getInstance().getSetting("lineNo");
        if (port != 0) {
            address = address + ":" + port;
        }
        MessageConnection connection = (MessageConnection) Connector.open(address);
        try {
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
        } finally {
            connection.close();
        }
    }
}
